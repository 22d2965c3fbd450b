/*
 * Click listener whose action depends on type: 0 zooms the fragment's map in, and any other value
 * dismisses the sheet.
 */
package ui.vehicle.splittrip

import android.view.View
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment

class SplitTripButtonListener(val fragment: SplitTripBottomFragment,
                              val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.binding!!.mapView.controller?.zoomIn()
            }
            else -> {
                fragment.dismiss()
            }
        }

    }
}
