/*
 * Opens the vehicles list and taps the first vehicle's latest-trip area to reach its map. Checks
 * that the trips list loads, that a trip's eye button draws one two-point Polyline, that a single
 * vehicle Marker appears, and that zoom out lowers the zoom. Overlays are counted before and after
 * the tap, so the line can only have come from the button.
 */
package com.lorsano.app.parts.vehicles

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_map.VehicleMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J48: a vehicle's map, opened from the vehicles tab's latest-trip row; a trip's eye button draws it on the map, the vehicle's marker shows. */
@RunWith(RobolectricTestRunner::class)
class VehicleMapTest : AppTest() {

    @Test
    fun latestTripRowOpensTheVehicleMapAndATripShowsOnIt() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.VehiclesFragment)
        val vehicles = { shown(main)?.view?.findViewById<RecyclerView>(R.id.vehiclesRecyclerView) }
        assertTrue(waitFor { (vehicles()?.adapter?.itemCount ?: 0) >= 2 })
        // 600 ms runs past the list's refresh spinner, which hides 500 ms after the list fills, so
        // the tap lands on a settled list.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        laidOut(vehicles()!!)
        // The tap goes to latestTripLayout; the same row's vehicleInfoLayout opens the vehicle
        // overview instead.
        vehicles()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.latestTripLayout).performClick()
        assertTrue(waitFor { shown(main) is VehicleMapFragment })

        val trips = { shown(main)?.view?.findViewById<RecyclerView>(R.id.tripsRecyclerView) }
        assertTrue(waitFor { trips()?.adapter?.itemCount == 2 })
        assertTrue(backend.received("GET", "vehicle/11/map/trips/v2/").isNotEmpty())
        laidOut(trips()!!)
        val map = shown(main)!!.view!!.findViewById<MapView>(R.id.mapView)
        // There is no line before the tap, so the one found next comes from the eye button.
        assertEquals(0, map.overlays.count { it is Polyline })
        trips()!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.vehicleMapTripViewButton).performClick()
        // single() with no waitFor: the line must be on the map as soon as the click returns.
        val line = map.overlays.filterIsInstance<Polyline>().single()
        assertEquals(2, line.actualPoints.size)

        // The vehicle's location from the stand-in is marked (TaskRunnable's kind 0); the zoom buttons zoom the map.
        assertTrue(waitFor { map.overlays.any { it is Marker } })
        // Exactly one Marker may exist, and its latitude must be 50.08 to within 1e-6.
        assertEquals(50.08, map.overlays.filterIsInstance<Marker>().single().position.latitude, 1e-6)
        // The zoom is captured before the tap so the later reading has something to compare
        // against.
        val zoom = map.zoomLevelDouble
        shown(main)!!.view!!.findViewById<View>(R.id.zoomOutButton).performClick()
        assertTrue(waitFor { map.zoomLevelDouble < zoom })
    }
}
