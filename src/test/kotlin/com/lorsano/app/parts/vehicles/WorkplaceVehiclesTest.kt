/*
 * Opens a workplace's Vehicles section from the main screen and checks it in three steps: one
 * group row titled with its vehicle count, then, after a tap, the group followed by its two
 * vehicles, and finally that tapping a vehicle moves to the BridaZaFragment destination with the
 * vehicle's id as a string argument.
 */
package com.lorsano.app.parts.vehicles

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

/** Job J47, a workplace's vehicles: the section as the workplace's section switcher opens it. */
@RunWith(RobolectricTestRunner::class)
class WorkplaceVehiclesTest : AppTest() {

    @Test
    fun vehiclesSectionShowsTheGroupsAndOpensAVehicle() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Vehicles")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceVehiclesFragment })

        val rows = { main.findViewById<RecyclerView?>(R.id.vehiclesRecyclerView) }
        // Fetches the view holder anew on each call because every tap rebuilds the adapter's rows;
        // a missing holder fails at once with a NullPointerException.
        fun row(position: Int) = laidOut(rows())!!.findViewHolderForAdapterPosition(position)!!.itemView
        assertTrue(waitFor { rows()?.adapter?.itemCount == 1 })
        assertEquals("Company vehicles (2)", row(0).findViewById<TextView>(R.id.locationText).text.toString())

        // a tap on the group opens it with its vehicles
        row(0).performClick()
        // The one group row plus its two vehicles gives 3 rows, matching the (2) in the title, so
        // the second vehicle sits at position 2.
        assertTrue(waitFor { rows()?.adapter?.itemCount == 3 })
        assertEquals("ford transit", row(2).findViewById<TextView>(R.id.vehicle_model).text.toString())
        assertEquals("2CD 6789", row(2).findViewById<TextView>(R.id.vehicle_licence_plate).text.toString())

        // a vehicle's row opens its overview
        row(1).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.BridaZaFragment })
        assertEquals("11", nav.currentBackStackEntry?.arguments?.getString("vehicleId"))
    }
}
