/*
 * Inflates the security tours list screen and keeps its views: a ToolbarBinding toolbar, a title
 * toolbar, a filter row with a date filter, and the refreshable list with its empty view.
 * TitleToolbar and Filters are plain holders that search below the view they receive, so their
 * lookups stay scoped to that part of the screen.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_security_tours.xml: the security tours, of a workplace or of all. */
class FragmentSecurityToursBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Both toolbars are bound unconditionally, so both ids must be present in the layout even if
     * only one of them is shown.
     */
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val fensaTixToolbar = TitleToolbar(rootView.findViewById(R.id.fensaTixToolbar))
    val workplaceFilters = Filters(rootView.findViewById(R.id.workplaceFilters))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val fensaTixRecyclerView: RecyclerView = rootView.findViewById(R.id.fensaTixRecyclerView)
    val noResultsFoundView: View = rootView.findViewById(R.id.noResultsFoundView)

    /** The title toolbar shown when no workplace is given. */
    class TitleToolbar(val root: View) {
        val toolbar: View = root.findViewById(R.id.titleToolbar)
        val titleTextView: TextView = root.findViewById(R.id.titleTextView)
    }

    /** The filter row: the date filter. */
    class Filters(val root: View) {
        val workplaceDateFilter: DateFilterBinding = DateFilterBinding.bind(root.findViewById(R.id.workplaceDateFilter))
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSecurityToursBinding {
            val root = inflater.inflate(R.layout.fragment_security_tours, parent, false)
            // With attachToParent true and a non-null parent, the root is appended as the parent's
            // last child.
            if (attachToParent) parent?.addView(root)
            return FragmentSecurityToursBinding(root)
        }
    }
}
