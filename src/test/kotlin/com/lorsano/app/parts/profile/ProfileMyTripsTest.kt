/*
 * Drives the profile's my-trips section in Robolectric. It starts the main screen, opens the
 * profile overview and switches the section spinner to "My trips". It then waits for the trip list
 * the backend serves and checks the first row's vehicle and time texts. Finally it taps that row,
 * which must open the trip detail sheet and request that trip's map data. Every read waits with
 * waitFor first, because loading happens asynchronously.
 */
package com.lorsano.app.parts.profile

import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J50, my trips: picked in my profile's section switcher (ProfileScreenSelectListener). */
@RunWith(RobolectricTestRunner::class)
class ProfileMyTripsTest : AppTest() {

    @Test
    fun myTripsListsTheTripsAndARowOpensItsDetail() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        // as the bottom bar's profile item opens my profile
        nav.navigate(R.id.ProfileOverviewFragment)
        pickInSpinner(main, R.id.materialSpinnerView, "My trips")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.ProfileMyTripsFragment })

        val list = { main.findViewById<RecyclerView?>(R.id.myTripsRecyclerView) }
        // Waiting on the adapter's count, and not only on the request, means the rows are bound
        // before the list is laid out.
        assertTrue(waitFor { list()?.adapter?.itemCount == 3 })
        assertTrue(backend.received("GET", "vehicle/trips/my-trips/").isNotEmpty())
        laidOut(list()!!)
        // laidOut must run first, since findViewHolderForAdapterPosition returns null for rows
        // that have not been laid out.
        val row = list()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("V-11 - 1AB 2345", row.findViewById<TextView>(R.id.carIdentifier).text.toString())
        assertEquals("01.08.2025 08:00 - 09:10", row.findViewById<TextView>(R.id.tripTime).text.toString())

        row.performClick()
        assertTrue(waitFor { shown(main) is VehicleTripDetailBottomFragment })
        // The detail's request path carries both the vehicle and the trip of the tapped row, 11
        // and 901.
        assertTrue(waitFor { backend.received("GET", "vehicle/11/map/trips/v2/901").isNotEmpty() })
    }
}
