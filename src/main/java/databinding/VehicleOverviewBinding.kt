/*
 * Collects the vehicle overview screen's views, including a nested header binding and the
 * swipe-refresh container, into one object. It has no factory and does no lookups; the caller
 * passes every view in.
 */
package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.VehicleDetailsBinding

/** Binding of fragment_vehicle_overview.xml, built by BridaZaFragment from the views it looks up. */
class VehicleOverviewBinding(
    private val rootView: CoordinatorLayout,
    val fuelType: TextView,
    val fuelTypeLayout: ConstraintLayout,
    val header: VehicleDetailsBinding,
    val issueTag: TextView,
    val lastRefueling: TextView,
    val lastRefuelingLayout: ConstraintLayout,
    val licensePlate: TextView,
    val requireTachometerState: TextView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val tagId: TextView,
    val trailerLicensePlate: TextView,
    val vehicleIdentifier: TextView,
    val bridaZaLayout: LinearLayout,
    val vehicleType: TextView,
) : ViewBinding {
    /**
     * Returns the CoordinatorLayout given as the first argument; nothing ties the other arguments
     * to it.
     */
    override fun getRoot(): CoordinatorLayout = rootView
}
