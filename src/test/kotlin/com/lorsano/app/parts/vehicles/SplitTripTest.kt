package com.lorsano.app.parts.vehicles

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.movements.SolroNorFragment
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.vehicle.vehicle_trips.JalteRenFragment
import navigation.navigateToVehicleScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner

/** J52: a vehicle's trip row opens the trip detail sheet, whose split button opens the split sheet. */
@RunWith(RobolectricTestRunner::class)
class SplitTripTest : AppTest() {

    @Test
    fun tripDetailsSplitButtonOpensTheSplitSheetWithTheTrip() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.SolroNorFragment, bundleOf("vehicleId" to "11"))
        assertTrue(waitFor { shown(main) is SolroNorFragment })
        (shown(main) as SolroNorFragment).navigateToVehicleScreen(null, "11", "trips")
        assertTrue(waitFor { shown(main) is JalteRenFragment })
        val list = { shown(main)?.view?.findViewById<RecyclerView>(R.id.tripsRecyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 3 })
        laidOut(list()!!)
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertTrue(waitFor { shown(main) is VehicleTripDetailBottomFragment })
        assertTrue(waitFor { backend.received("GET", "vehicle/11/map/trips/v2/901").isNotEmpty() })
        shown(main)!!.requireView().findViewById<View>(R.id.splitButton).performClick()

        assertTrue(waitFor { shown(main) is SplitTripBottomFragment })
        assertTrue(waitFor { backend.received("GET", "vehicle/trips/901/split/").isNotEmpty() })
        // the trip's start and end markers on the sheet's map
        val map = { shown(main)?.view?.findViewById<MapView>(R.id.mapView) }
        assertTrue(waitFor { map()?.overlays?.count { it is Marker } == 2 })
    }
}
