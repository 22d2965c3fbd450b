/*
 * Holds the views of a records and duties screen under a CoordinatorLayout root. The constructor
 * is public and takes views that were already looked up, so the caller chooses and supplies each
 * one. getRoot returns the root passed in.
 */
package databinding

import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.VehicleDetailsBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Binding of fragment_vehicle_records_duties.xml: a vehicle's records and duties under the vehicle header. */
class FragmentVehicleJallaTroBinding(
    private val rootView: CoordinatorLayout,
    val addNewDutyFab: FloatingActionButton,
    val header: VehicleDetailsBinding,
    val noResultsTextView: TextView,
    val jallaTroRecyclerView: RecyclerView,
    val swipeRefreshLayout: SwipeRefreshLayout,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView
}
