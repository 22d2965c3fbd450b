/*
 * Checks that the trip detail's split button opens the split sheet, that the sheet asks for trip
 * 901's split data, and that its map ends up with exactly two Marker overlays. Unlike the send
 * test, markers are counted directly among the map's overlays, not among clusterer items.
 */
package com.lorsano.app.parts.vehicles

import android.view.View
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment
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
        openFirstTripDetail(main)
        assertTrue(waitFor { backend.received("GET", "vehicle/11/map/trips/v2/901").isNotEmpty() })
        shown(main)!!.requireView().findViewById<View>(R.id.splitButton).performClick()

        assertTrue(waitFor { shown(main) is SplitTripBottomFragment })
        assertTrue(waitFor { backend.received("GET", "vehicle/trips/901/split/").isNotEmpty() })
        // the trip's start and end markers on the sheet's map
        val map = { shown(main)?.view?.findViewById<MapView>(R.id.mapView) }
        // Exactly two: the trip's start and end. One or three fails.
        assertTrue(waitFor { map()?.overlays?.count { it is Marker } == 2 })
    }
}
