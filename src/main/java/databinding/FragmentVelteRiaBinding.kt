/*
 * Wraps an inflated OHS-documents screen and finds each of its views once, when the binding is
 * built, so callers read fields instead of searching the view tree. The filter row is found in two
 * steps. Filters searches only inside its own root, and SearchFilter only inside the search box,
 * so the inner IDs need to be unique only within those subtrees. inflate is the only way to get an
 * instance, because the constructor is private.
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

/** Binding of fragment_velte_ria.xml: a workplace's OHS documents, to fill and completed. */
class FragmentVelteRiaBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Fields are set in declaration order inside the constructor. If a field with a declared
     * non-null type has no matching ID in the layout, construction throws instead of leaving a
     * null for later.
     */
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val workplaceFilters = Filters(rootView.findViewById(R.id.workplaceFilters))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val rootLayout: View = rootView.findViewById(R.id.rootLayout)
    val ohsDocumentsToFillRecycleView: RecyclerView = rootView.findViewById(R.id.ohsDocumentsToFillRecycleView)
    val ohsDocumentsRecycleView: RecyclerView = rootView.findViewById(R.id.ohsDocumentsRecycleView)
    val noResultsFoundView: View = rootView.findViewById(R.id.noResultsFoundView)
    val noRecordsText: TextView = rootView.findViewById(R.id.noRecordsText)

    /** The filter row: the date filter and the search box. */
    class Filters(val root: View) {
        val workplaceDateFilter: DateFilterBinding = DateFilterBinding.bind(root.findViewById(R.id.workplaceDateFilter))
        val workplaceSearchFilter = SearchFilter(root.findViewById(R.id.workplaceSearchFilter))
    }

    /** The search box of the filter row. */
    class SearchFilter(val root: View) {
        val searchInput: EditText = root.findViewById(R.id.searchInput)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVelteRiaBinding {
            val root = inflater.inflate(R.layout.fragment_velte_ria, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentVelteRiaBinding(root)
        }
    }
}
