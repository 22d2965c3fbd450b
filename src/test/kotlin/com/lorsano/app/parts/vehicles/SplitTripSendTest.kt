/*
 * Opens the first trip's detail, moves to the split sheet and taps one trip point the way the map
 * would. It then checks that the preview request, both halves' odometer ends, the split POST and
 * the detail reload all follow. Points are read from the sheet's RadiusMarkerClusterer items
 * rather than from the map's plain overlays. The tap goes through the marker's non-public click
 * listener, read by reflection, so the sheet's own handler runs. The main looper is idled before
 * save so the pending map move finishes first.
 */
package com.lorsano.app.parts.vehicles

import android.view.View
import android.widget.TextView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J52: on the split sheet a tapped trip point previews the two halves, and save sends the split there. */
@RunWith(RobolectricTestRunner::class)
class SplitTripSendTest : AppTest() {

    @Test
    fun aTappedTripPointPreviewsTheSplitAndSaveSendsIt() {
        val main = startMainScreen()
        openFirstTripDetail(main)
        // The detail of trip 901 has loaded, so the split button acts on that trip.
        assertTrue(waitFor { backend.received("GET", "vehicle/11/map/trips/v2/901").isNotEmpty() })
        shown(main)!!.requireView().findViewById<View>(R.id.splitButton).performClick()
        assertTrue(waitFor { shown(main) is SplitTripBottomFragment })
        val sheet = shown(main) as SplitTripBottomFragment
        val map = sheet.requireView().findViewById<MapView>(R.id.mapView)
        // the trip's points as markers, as the sheet draws them
        val point = { map.overlays.filterIsInstance<RadiusMarkerClusterer>().flatMap { it.items }.firstOrNull { it.id == "9012" } }
        assertTrue(waitFor { point() != null })
        // a tap on the marker, as the map hands it on
        val listener = Marker::class.java.getDeclaredField("mOnMarkerClickListener").apply { isAccessible = true }
        (listener.get(point()) as Marker.OnMarkerClickListener).onMarkerClick(point(), map)

        assertTrue(waitFor { backend.received("GET", "vehicle/trips/901/split/9012/").isNotEmpty() })
        val secondEnd = sheet.requireView().findViewById<TextView>(R.id.secondOdometerEndView)
        // The second half must end at 10427 while the first half's end reads 10412, so both halves
        // of the preview are filled at once.
        assertTrue(waitFor { secondEnd.text.toString() == "10427" })
        assertEquals("10412", sheet.requireView().findViewById<TextView>(R.id.odometerEndView).text.toString())

        // the map's move to the tapped point ends before the sheet closes
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        sheet.requireView().findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "vehicle/trips/901/split/9012/").isNotEmpty() })
        // the sheet closes and the trip's detail loads again
        assertTrue(waitFor { shown(main) is VehicleTripDetailBottomFragment })
        // There must be at least two GETs of the detail: one from opening it and one after the
        // split closes the sheet.
        assertTrue(waitFor { backend.received("GET", "vehicle/11/map/trips/v2/901").size >= 2 })
    }
}
