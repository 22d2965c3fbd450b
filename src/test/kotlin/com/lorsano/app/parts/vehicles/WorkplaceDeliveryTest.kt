/*
 * Opens a workplace's delivery section through openWorkplaceSection and waits for the delivery
 * list request and the select row. Opens the deliveries picker, picks the first delivery, then
 * checks that the header shows its cargo and client. Views are found on the activity rather than
 * on a fragment's view. Each step waits on the nav controller's current destination, because the
 * picker is a destination of its own.
 */
package com.lorsano.app.parts.vehicles

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J58, a workplace's deliveries: the delivery section from the workplace's section switcher, its delivery picker. */
@RunWith(RobolectricTestRunner::class)
class WorkplaceDeliveryTest : AppTest() {

    @Test
    fun deliverySectionListsTheDeliveriesAndShowsThePickedOne() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Delivery")
        // The destination is checked through the nav controller, not through shown(main).
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceDeliveryFragment })
        assertTrue(waitFor { backend.received("GET", "delivery-mobile/vehicle-list/1/").isNotEmpty() })

        // with the current season loaded, the select row shows; its button opens the deliveries picker
        val select = { main.findViewById<View>(R.id.selectLayout) }
        // The select row stays hidden until the current season has loaded.
        assertTrue(waitFor { select().visibility == View.VISIBLE })
        main.findViewById<View>(R.id.selectDeliveryButton).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.DeliveryParametersSelectorBottomFragment })
        val rows = { shown(main)?.view?.findViewById<RecyclerView>(R.id.ownersRecyclerView) }
        assertTrue(waitFor { rows()?.adapter?.itemCount == 2 })
        // A local function: each call re-reads the list and passes it through laidOut before
        // taking the holder at position.
        fun row(position: Int) = laidOut(rows())!!.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("D-17 - Gravel for the north car park, MB - Morava Builders, Gravel",
            row(0).findViewById<TextView>(R.id.itemNameValue).text.toString())

        // the picked delivery is the trip's target: its cargo (unloading gravel) and client head the screen
        row(0).performClick()
        // Picking returns to the delivery screen; a visible rootLayout marks its content as shown.
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceDeliveryFragment })
        assertTrue(waitFor { main.findViewById<View>(R.id.rootLayout).visibility == View.VISIBLE })
        // The header pairs the cargo's action with its name.
        assertEquals("Unloading: Gravel", main.findViewById<TextView>(R.id.headerTitleText).text.toString())
        assertEquals("D-17 - Gravel for the north car park, MB - Morava Builders",
            main.findViewById<TextView>(R.id.toValueText).text.toString())
    }
}
