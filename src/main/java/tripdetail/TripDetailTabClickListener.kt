/*
 * Click listener keyed by index. Index 0 selects the checks tab of the trip detail sheet: it shows
 * the checks content and underline, colours the checks title red, turns the overview title gray,
 * and hides the overview underline and content. Any other index zooms the map out one level.
 */
package tripdetail

import android.view.View
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class TripDetailTabClickListener(
    private val fragment: VehicleTripDetailBottomFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // Only this view sequence switches to the checks tab; switching back goes through
                // fragment.showOverviewTab, which TripDetailClickListener calls for its index 0.
                fragment.binding.let {
                    it.checksContent.show()
                    it.checksTabUnderline.show()
                    it.checksTabTitle.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.red
                        )
                    )
                    it.overviewTabTitle.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.text_gray
                        )
                    )
                    it.overviewTabUnderline.hide()
                    it.overviewContent.hide()
                }
            }

            else -> {
                // The safe call leaves the map unchanged when it has no controller.
                fragment.binding.mapView.controller?.zoomOut()
            }
        }
    }
}
