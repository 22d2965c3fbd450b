/*
 * Routes a click to one of two fragment actions by the index fixed at construction.
 */
package app.delivery.ui

import android.view.View
import com.lorsano.app.ui.app.workplace_detail.delivery.WorkplaceDeliveryFragment
import com.lorsano.app.utils.hide

class DeliveryLogClickListener(private val fragment: WorkplaceDeliveryFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Only index 0 opens the selector. Every other index hides the dialog, and binding must be
        // non-null at click time or !! throws.
        when (index) {
            0 -> {
                // open delivery selector
                fragment.openNorvoTia()
            }

            else -> {
                // close iBeacon log dialog
                hide(fragment.binding!!.DeliveryIBeaconLogDialog)
            }
        }
    }
}
