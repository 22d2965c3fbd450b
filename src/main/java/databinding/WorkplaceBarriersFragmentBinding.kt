/*
 * Inflates the workplace barriers screen and exposes its toolbar, filter row, refresh container,
 * barrier list and empty-state view. Nested helpers mirror the layout's nesting. Filters searches
 * inside the filter row, SearchFilter inside the search box, and NoResults inside the empty-state
 * view, so each child id is resolved only within its own container.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_barriers.xml: the barriers of a workplace with their transits. */
class WorkplaceBarriersFragmentBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * ToolbarBinding.bind throws NullPointerException naming the first missing toolbar child, so a
     * wrong toolbar layout fails here, before any other lookup.
     */
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val workplaceFilters = Filters(rootView.findViewById(R.id.workplaceFilters))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val barrierRecyclerView: RecyclerView = rootView.findViewById(R.id.barrierRecyclerView)
    val noResultsFoundView = NoResults(rootView.findViewById(R.id.noResultsFoundView))

    /** The filter row: the date filter and the search box. */
    class Filters(val workplaceFilters: View) {
        // The date filter is wrapped by its own binding class, bound on the container found by id
        // inside the filter row.
        val workplaceDateFilter: DateFilterBinding =
            DateFilterBinding.bind(workplaceFilters.findViewById(R.id.workplaceDateFilter))
        val workplaceSearchFilter = SearchFilter(workplaceFilters.findViewById(R.id.workplaceSearchFilter))
    }

    /** The search box of the filter row. */
    class SearchFilter(val root: View) {
        val searchInput: EditText = root.findViewById(R.id.searchInput)
    }

    /** The text shown when no barrier is found. */
    class NoResults(val root: View) {
        val noResultsTextView: TextView = root.findViewById(R.id.noResultsTextView)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WorkplaceBarriersFragmentBinding {
            val root = inflater.inflate(R.layout.fragment_workplace_barriers, parent, false)
            if (attachToParent) parent?.addView(root)
            return WorkplaceBarriersFragmentBinding(root)
        }
    }
}
