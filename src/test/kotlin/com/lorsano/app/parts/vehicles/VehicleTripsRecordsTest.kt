/*
 * Covers one vehicle's trips and records tabs and the vehicle overview. openTab opens vehicle 11's
 * movements, then calls navigateToVehicleScreen on that fragment to switch tabs. It returns a
 * lambda that re-reads the shown fragment, so tests can wait on it. The overview test goes through
 * the vehicles list instead and checks fields filled from vehicle 11's details.
 */
package com.lorsano.app.parts.vehicles

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.movements.SolroNorFragment
import com.lorsano.app.ui.app.vehicle.overview.BridaZaFragment
import com.lorsano.app.ui.app.vehicle.vehicle_records_duties.VehicleJallaTroFragment
import com.lorsano.app.ui.app.vehicle.vehicle_trips.JalteRenFragment
import navigation.navigateToVehicleScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J50 (one vehicle's trips) and a vehicle's records, reached through the vehicle screens' tab switch; the vehicle overview (J47). */
@RunWith(RobolectricTestRunner::class)
class VehicleTripsRecordsTest : AppTest() {

    /**
     * Item count of the list with id, or 0 when the view, list or adapter is missing, so wait
     * conditions never throw on null.
     */
    private fun rows(view: View?, id: Int) =
        view?.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0

    /** Opens vehicle 11's movements, then switches to [tab] as the header's tab spinner does. */
    private fun openTab(tab: String): () -> androidx.fragment.app.Fragment? {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.SolroNorFragment, bundleOf("vehicleId" to "11"))
        assertTrue(waitFor { shown(main) is SolroNorFragment })
        (shown(main) as SolroNorFragment).navigateToVehicleScreen(null, "11", tab)
        // Returned as a lambda so each call sees the fragment shown at that moment.
        return { shown(main) }
    }

    @Test
    fun tripsTabListsThatVehiclesTrips() {
        val screen = openTab("trips")
        assertTrue(waitFor { screen() is JalteRenFragment })
        // trips 901 and 903 of vehicle 11, then the closing row
        assertTrue(waitFor { rows(screen()?.view, R.id.tripsRecyclerView) == 3 })
        assertTrue(backend.received("GET", "vehicle/11/trips/").isNotEmpty())
    }

    @Test
    fun recordsTabListsThatVehiclesRecordsAndReloadsOnRefresh() {
        val screen = openTab("unit_records")
        assertTrue(waitFor { screen() is VehicleJallaTroFragment })
        assertTrue(waitFor { rows(screen()?.view, R.id.jallaTroRecyclerView) >= 2 })
        // Counted after the list has filled, so the later check needs a GET beyond those already
        // made.
        val asked = backend.received("GET", "unit-records/list/11/").size
        assertTrue(asked > 0)
        (screen() as VehicleJallaTroFragment).onDataRefresh()
        // The count must be strictly more than asked: 1 before means at least 2 after.
        assertTrue(waitFor { backend.received("GET", "unit-records/list/11/").size > asked })
    }

    @Test
    fun vehicleRowOpensTheVehiclesOverview() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.VehiclesFragment)
        val list = { shown(main)?.view?.findViewById<RecyclerView>(R.id.vehiclesRecyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) >= 2 })
        // the list hides its refresh spinner 500 ms after it is filled; a user taps after that
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        laidOut(list()!!)
        // The tap goes to vehicleInfoLayout inside the row; the row's latestTripLayout leads to
        // the map instead.
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.vehicleInfoLayout).performClick()
        assertTrue(waitFor { shown(main) is BridaZaFragment })
        val text = { id: Int -> shown(main)?.view?.findViewById<TextView>(id)?.text?.toString() }
        // Only the fuel type is waited for; the plate and tag are then read once.
        assertTrue(waitFor { text(R.id.fuel_type) == "Diesel" })
        assertEquals("1AB 2345", text(R.id.license_plate))
        assertEquals("T-11", text(R.id.tag_id))
        assertTrue(backend.received("GET", "vehicle/11/").isNotEmpty())
    }
}
