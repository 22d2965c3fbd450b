/*
 * osmdroid MapListener that asks the fragment to refresh its zoom buttons after each scroll and
 * each zoom event; both handlers return false.
 */
package ui.vehicle.splittrip

import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent

class SplitTripUpdateListener(val fragment: SplitTripBottomFragment) : MapListener {
    override fun onScroll(event: ScrollEvent?): Boolean {
        fragment.updateZoomButtons()
        return false
    }

    override fun onZoom(event: ZoomEvent?): Boolean {
        fragment.updateZoomButtons()
        return false
    }
}
