package tripdetail

import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment
import qy.c_2
import qy.d_2
import qy.e_2

class TripDetailEventListener(private val fragment: VehicleTripDetailBottomFragment) :
    c_2 {

    /**
     * Both event kinds refresh the zoom buttons, so they stay in step with the map's state.
     */
    override fun a(event: e_2) {
        fragment.updateZoomButtons()
    }

    override fun b(event: d_2?) {
        fragment.updateZoomButtons()
    }
}
