/*
 * Binds the tools screen of a workplace: a refresh layout, a toolbar, a results block and a filter
 * panel. The results block holds a list and a no-results text, and the panel holds a date filter,
 * a type spinner and a search field. Each nested class takes one sub-view and searches only
 * beneath it, so ids such as spinnerView and searchInput resolve within itemTypeFilter and
 * searchFilter. The root is the CoordinatorLayout given to the private constructor, which inflate
 * casts to.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_tools.xml: a workplace's tools, grouped, with type and text filters. */
class FragmentWorkplaceToolsBinding private constructor(val coordinatorLayout: CoordinatorLayout) : ViewBinding {
    val multipleBackground1: SwipeRefreshLayout = coordinatorLayout.findViewById(R.id.swipeRefreshLayout)
    val multipleBackground2: ToolbarBinding = ToolbarBinding.bind(coordinatorLayout.findViewById(R.id.toolbar))
    /**
     * Results is handed the view with id toolsRecyclerView and finds recyclerView and
     * noResultsTextView beneath it, so that view must contain both.
     */
    val multipleBackground3 = Results(coordinatorLayout.findViewById(R.id.toolsRecyclerView))
    /**
     * rootView here is the Filters block, not the root. The root is coordinatorLayout, which
     * getRoot returns.
     */
    val rootView = Filters(coordinatorLayout.findViewById(R.id.workplaceFilters))

    /** The list and its no-results text. */
    class Results(root: View) {
        val extraView: RecyclerView = root.findViewById(R.id.recyclerView)
        val contentHolder: TextView = root.findViewById(R.id.noResultsTextView)
    }

    /** The filter panel: date filter, tool-type spinner and search field. */
    class Filters(val constraintLayout: View) {
        val titleText: DateFilterBinding = DateFilterBinding.bind(constraintLayout.findViewById(R.id.workplaceDateFilter))
        val itemTypeFilter = TypeFilter(constraintLayout.findViewById(R.id.itemTypeFilter))
        val searchFilter = SearchFilter(constraintLayout.findViewById(R.id.searchFilter))
    }

    class TypeFilter(val constraintLayout: View) {
        val bottomView: Spinner = constraintLayout.findViewById(R.id.spinnerView)
    }

    class SearchFilter(val rootLayout: View) {
        val searchInput: EditText = rootLayout.findViewById(R.id.searchInput)
    }

    override fun getRoot(): View = coordinatorLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceToolsBinding {
            val root = inflater.inflate(R.layout.fragment_workplace_tools, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceToolsBinding(root as CoordinatorLayout)
        }
    }
}
