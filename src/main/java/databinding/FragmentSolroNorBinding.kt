/*
 * Binds an already inflated layout whose root is a CoordinatorLayout, holding the vehicle header,
 * the pull-to-refresh movement list and an empty label. bind resolves the four children once and
 * passes them to the private constructor.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.VehicleDetailsBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_solro_nor.xml: one vehicle's movements under the vehicle header. */
class FragmentSolroNorBinding private constructor(
    private val rootView: CoordinatorLayout,
    val header: VehicleDetailsBinding,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val movementsRecyclerView: RecyclerView,
    val noResultsTextView: TextView,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * The cast of view to CoordinatorLayout throws ClassCastException if bind is given any
         * other root type.
         */
        @JvmStatic
        fun bind(view: View) = FragmentSolroNorBinding(
            view as CoordinatorLayout,
            VehicleDetailsBinding.bind(view.findViewById(R.id.header)),
            view.findViewById(R.id.swipeRefreshLayout),
            view.findViewById(R.id.movementsRecyclerView),
            view.findViewById(R.id.noResultsTextView),
        )
    }
}
