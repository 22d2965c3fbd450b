package app.navigation.vehicle_map

import com.lorsano.app.ui.app.vehicle.vehicle_map.VehicleMapFragment
import mapevents.MapListener
import mapevents.ScrollEvent
import mapevents.ZoomEvent

/**
 * Keeps the zoom buttons in sync whenever the map is zoomed or scrolled.
 */
class VehicleMapListener(@JvmField val fragment: VehicleMapFragment) : MapListener {
    override fun onZoom(e: ZoomEvent) {
        VehicleMapFragment.updateZoomButtons(fragment)
    }

    override fun onScroll(event: ScrollEvent?) {
        VehicleMapFragment.updateZoomButtons(fragment)
    }
}
