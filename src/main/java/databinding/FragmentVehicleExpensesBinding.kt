/*
 * Binds a vehicle expenses screen whose root is a CoordinatorLayout. It holds the vehicle header,
 * a swipe refresh container, the expenses list, a no results label and a floating action button.
 * bind looks up each child once and passes the results to the private constructor in parameter
 * order.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.VehicleDetailsBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lorsano.app.standalone.R

/** Binding of fragment_vehicle_expenses.xml: one vehicle's expenses under the vehicle header. */
class FragmentVehicleExpensesBinding private constructor(
    private val rootView: CoordinatorLayout,
    val header: VehicleDetailsBinding,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val expensesRecyclerView: RecyclerView,
    val noResultsTextView: TextView,
    val fab: FloatingActionButton,
    val listView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * The root cast fails with ClassCastException unless the view is a CoordinatorLayout.
         * listView is taken from the fabRecyclerView id, not from expensesRecyclerView, so the two
         * list fields hold whichever views carry those separate ids.
         */
        @JvmStatic
        fun bind(view: View) = FragmentVehicleExpensesBinding(
            view as CoordinatorLayout,
            VehicleDetailsBinding.bind(view.findViewById(R.id.header)),
            view.findViewById(R.id.swipeRefreshLayout),
            view.findViewById(R.id.expensesRecyclerView),
            view.findViewById(R.id.noResultsTextView),
            view.findViewById(R.id.fab),
            view.findViewById(R.id.fabRecyclerView),
        )
    }
}
