/*
 * Click listener that zooms the split trip fragment's map out; the fragment's binding must be set
 * when it fires.
 */
package ui.vehicle.splittrip

import android.view.View
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment

class SplitTripMapClickListener(val fragment: SplitTripBottomFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.binding!!.mapView.controller?.zoomOut()
    }
}
