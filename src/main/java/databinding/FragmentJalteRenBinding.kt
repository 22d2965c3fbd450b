/*
 * Binds an already inflated screen showing one vehicle's trips: a vehicle header, a swipe refresh
 * layout around the trips list, an empty-results text and two floating buttons. Unlike most
 * bindings here, bind does every lookup first and passes the results to the constructor, so the
 * fields are constructor properties.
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

/** Binding of fragment_jalte_ren.xml: one vehicle's trips under the vehicle header. */
class FragmentJalteRenBinding private constructor(
    private val rootView: CoordinatorLayout,
    val header: VehicleDetailsBinding,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val tripsRecyclerView: RecyclerView,
    val noResultsTextView: TextView,
    val addNewTripFab: FloatingActionButton,
    val useVehicleButton: FloatingActionButton,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * The cast throws ClassCastException when the given view is not a CoordinatorLayout,
         * before any child is searched.
         */
        @JvmStatic
        fun bind(view: View) = FragmentJalteRenBinding(
            view as CoordinatorLayout,
            VehicleDetailsBinding.bind(view.findViewById(R.id.header)),
            view.findViewById(R.id.swipeRefreshLayout),
            view.findViewById(R.id.tripsRecyclerView),
            view.findViewById(R.id.noResultsTextView),
            view.findViewById(R.id.addNewTripFab),
            view.findViewById(R.id.useVehicleButton),
        )
    }
}
