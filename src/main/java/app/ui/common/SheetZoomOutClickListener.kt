/*
 * Click handler for a bottom-sheet fragment. Code 0 calls onReset, and any other code zooms the
 * fragment's osmdroid map out one step. A null controller skips the zoom.
 */
package app.ui.common

import android.view.View
import com.lorsano.app.ui.base.BaseVehicleExpensesBottomSheetFragment
import org.osmdroid.views.MapController

class SheetZoomOutClickListener(private val fragment:BaseVehicleExpensesBottomSheetFragment, private val action:Int) : View.OnClickListener {
    override fun onClick(it:View?) {
        when(action) {
            0-> {
                fragment.onReset()
            }
            else -> {
                (fragment.mapView.controller as MapController?)?.zoomOut()
            }
        }
    }
}
