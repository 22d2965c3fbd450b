/*
 * Keeps the vehicle map fragment's zoom buttons in step with the map by calling
 * VehicleMapFragment.updateZoomButtons on every zoom and scroll event, returning false each time.
 */
package app.navigation.vehicle_map

import com.lorsano.app.ui.app.vehicle.vehicle_map.VehicleMapFragment
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent

class VehicleMapListener(@JvmField val fragment: VehicleMapFragment) : MapListener {
    override fun onZoom(e: ZoomEvent): Boolean {
        VehicleMapFragment.updateZoomButtons(fragment)
        return false
    }

    override fun onScroll(event: ScrollEvent?): Boolean {
        VehicleMapFragment.updateZoomButtons(fragment)
        return false
    }
}
