/*
 * osmdroid MapListener that asks the trip detail fragment to refresh its zoom buttons after every
 * scroll or zoom event. It returns true, reporting each event as handled.
 */
package tripdetail

import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent

class TripDetailEventListener(private val fragment: VehicleTripDetailBottomFragment) :
    MapListener {

    override fun onScroll(event: ScrollEvent?): Boolean {
        fragment.updateZoomButtons()
        return true
    }

    override fun onZoom(event: ZoomEvent?): Boolean {
        fragment.updateZoomButtons()
        return true
    }
}
