package com.lorsano.app.parts.vehicles

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J52: a vehicle's trip row opens the trip detail sheet, whose split button opens the split sheet. */
@RunWith(RobolectricTestRunner::class)
class SplitTripTest : AppTest() {

    /** The first trip's detail sheet, then its split button: the split sheet is open with the trip. */
    private fun openSplitSheet() = startMainScreen().also { main ->
        openFirstTripDetail(main)
        assertTrue(waitFor { backend.received("GET", "vehicle/11/map/trips/v2/901").isNotEmpty() })
        shown(main)!!.requireView().findViewById<View>(R.id.splitButton).performClick()
        assertTrue(waitFor { shown(main) is SplitTripBottomFragment })
        assertTrue(waitFor { backend.received("GET", "vehicle/trips/901/split/").isNotEmpty() })
    }

    @Test
    fun tripDetailsSplitButtonOpensTheSplitSheetWithTheTrip() {
        val main = openSplitSheet()
        // the trip's start and end markers on the sheet's map
        val map = { shown(main)?.view?.findViewById<MapView>(R.id.mapView) }
        assertTrue(waitFor { map()?.overlays?.count { it is Marker } == 2 })
    }

    @Test
    fun theHeadersCloseButtonAsksWhetherToSaveTheSplitBeforeClosing() {
        val main = openSplitSheet()

        shown(main)!!.requireView().findViewById<View>(R.id.headerRootLayout).findViewById<View>(R.id.closeButton).performClick()
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(shown(main) is SplitTripBottomFragment)
        // "Don't save" closes the sheet
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick()
        assertTrue(waitFor { shown(main) is VehicleTripDetailBottomFragment })
    }
}
