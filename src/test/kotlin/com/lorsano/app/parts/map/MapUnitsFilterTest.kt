/*
 * Checks the units filter of the central map. The test opens the units sheet from the map's units
 * row and unticks Vehicles. After the save it expects a new map/ request with only the other
 * types, and the row's text naming the units that are left. The sheet is opened only after the
 * first map/ load, so it starts from the map's loaded state.
 */
package com.lorsano.app.parts.map

import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.central_map.CentralMapFragment
import com.lorsano.app.ui.app.central_map.map_units_selector.MapUnitsSelectorBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J13: the central map's units row opens the units sheet; unticking a unit and saving reloads the map without it. */
@RunWith(RobolectricTestRunner::class)
class MapUnitsFilterTest : AppTest() {

    @Test
    fun savedUnitsFilterTheMap() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.CentralMapFragment)
        assertTrue(waitFor { shown(main) is CentralMapFragment })
        val unitsText = { main.findViewById<TextView>(R.id.unitTypesTextView).text.toString() }
        // Waiting for the first map/ request keeps the units row from being clicked before the map
        // has loaded.
        assertTrue(waitFor { backend.requests().any { it.path() == "map/" } })
        main.findViewById<android.view.View>(R.id.unitTypesLayout).performClick()
        assertTrue(waitFor { shown(main) is MapUnitsSelectorBottomFragment })
        val sheet = shown(main)!!.requireView()
        // laidOut binds the rows at once, and the three rows are read right after it without a
        // wait.
        val list = sheet.findViewById<RecyclerView>(R.id.unitsRecyclerView).let(::laidOut)
        assertEquals(3, list.adapter!!.itemCount)
        val rows = (0 until 3).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // The row is found by its description and not by position, so the order of the units does
        // not matter.
        rows.first { it.findViewById<TextView>(R.id.tag_description_text).text.toString() == "Vehicles" }.performClick()
        sheet.findViewById<android.view.View>(R.id.saveUnitsButton).performClick()
        // The types parameter lists the units that are left, comma-separated: without Vehicles,
        // person,storage-item remains, in this order.
        assertTrue(waitFor { backend.requests().any { it.path() == "map/" && it.query()["types"] == "person,storage-item" } })
        // The sheet must close, and the units row must show the two kept names joined by a comma
        // and a space.
        assertTrue(waitFor { shown(main) is CentralMapFragment && unitsText() == "People, Tools" })
    }
}
