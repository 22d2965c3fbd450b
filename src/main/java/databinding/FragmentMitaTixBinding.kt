/*
 * Inflates the permits screen and holds its toolbar, the filter row, the swipe refresh layout
 * around the list, the no-results view and the add button. The nested Filters, SearchFilter and
 * TopSwitch wrappers each search only inside their own view, so the searchInput and infoView ids
 * resolve within the filter row.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lorsano.app.standalone.R

/** Binding of fragment_mita_tix.xml: a workplace's phone permits. */
class FragmentMitaTixBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val workplaceFilters = Filters(rootView.findViewById(R.id.workplaceFilters))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val mitaTixRecyclerView: RecyclerView = rootView.findViewById(R.id.mitaTixRecyclerView)
    val noResultsFoundView: View = rootView.findViewById(R.id.noResultsFoundView)
    val addNewPhonePermitFab: FloatingActionButton = rootView.findViewById(R.id.addNewPhonePermitFab)

    /** The filter row: dates, search box and the "only valid" switch. */
    class Filters(val root: View) {
        // workplaceFilters is the same view as root, kept under a second name.
        val workplaceFilters = root
        // DateFilterBinding.bind gets the row's date filter view, so its lookups run while Filters
        // is built.
        val workplaceDateFilter: DateFilterBinding = DateFilterBinding.bind(root.findViewById(R.id.workplaceDateFilter))
        val workplaceSearchFilter = SearchFilter(root.findViewById(R.id.workplaceSearchFilter))
        val topSwitchLayout = TopSwitch(root.findViewById(R.id.topSwitchLayout))
    }

    class SearchFilter(val root: View) {
        val searchInput: EditText = root.findViewById(R.id.searchInput)
    }

    class TopSwitch(val root: View) {
        val infoView: View = root.findViewById(R.id.infoView)
    }

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Unlike most inflate factories here, this one adds the root to parent before the
         * binding's lookups run. The returned binding wraps the inflated root in either case.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMitaTixBinding {
            val root = inflater.inflate(R.layout.fragment_mita_tix, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentMitaTixBinding(root)
        }
    }
}
