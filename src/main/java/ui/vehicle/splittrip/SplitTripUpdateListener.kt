package ui.vehicle.splittrip

import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment
import mapevents.MapChangeListener
import mapevents.MapScrollEvent
import mapevents.MapZoomEvent

/**
 * Re-evaluates the zoom buttons after every scroll and zoom, so their state follows the map.
 */
class SplitTripUpdateListener(val fragment: SplitTripBottomFragment) : MapChangeListener {
    override fun onScroll(event: MapScrollEvent) {
        fragment.updateZoomButtons()
    }

    override fun onZoom(event: MapZoomEvent) {
        fragment.updateZoomButtons()
    }
}
