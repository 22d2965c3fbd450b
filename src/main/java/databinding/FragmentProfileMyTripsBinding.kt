/*
 * Keeps direct references to the trips screen's views so callers avoid repeated lookups. bind
 * takes an already inflated root, and the constructor resolves every id against that root once, in
 * declaration order. The header is wrapped in its own SearchFilterBinding, found through the
 * header id. The other fields are plain views.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.SearchFilterBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lorsano.app.standalone.R

/** Binding of fragment_profile_my_trips.xml: the profile header, the trips and the edit-selection bar. */
class FragmentProfileMyTripsBinding private constructor(private val rootView: View) : ViewBinding {
    val header: SearchFilterBinding = SearchFilterBinding.bind(rootView.findViewById(R.id.header))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val myTripsRecyclerView: RecyclerView = rootView.findViewById(R.id.myTripsRecyclerView)
    val noResultsTextView: TextView = rootView.findViewById(R.id.noResultsTextView)
    /**
     * This is the container for the multi-selection controls. cancelEditButton and
     * editSelectedItemsButton below are looked up from the whole root, not from inside this
     * layout.
     */
    val multipleEditLayout: View = rootView.findViewById(R.id.multipleEditLayout)
    val cancelEditButton: View = rootView.findViewById(R.id.cancelEditButton)
    val editSelectedItemsButton: View = rootView.findViewById(R.id.editSelectedItemsButton)
    val useVehicleButton: ImageView = rootView.findViewById(R.id.useVehicleButton)
    val addNewTripFab: FloatingActionButton = rootView.findViewById(R.id.addNewTripFab)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentProfileMyTripsBinding(view)
    }
}
