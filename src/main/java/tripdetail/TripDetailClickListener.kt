/*
 * Click listener chosen by index. Index 0 switches the trip detail sheet to its overview tab, and
 * any other index zooms the map in one level.
 */
package tripdetail

import android.view.View
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment

class TripDetailClickListener(
    private val fragment: VehicleTripDetailBottomFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                fragment.showOverviewTab()
            }

            else -> {
                // The safe call does nothing when the map has no controller.
                fragment.binding.mapView.controller?.zoomIn()
            }
        }
    }
}
