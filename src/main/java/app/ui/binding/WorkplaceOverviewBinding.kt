/*
 * Inflates the workplace overview layout. As the binding is built, it looks up the toolbar, filter
 * row, refresh layout and section container, and wraps the nested toolbar and date filter in their
 * own bindings. Only inflate creates it, because the constructor is private.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R
import databinding.ToolbarBinding

/** Binding of fragment_workplace_overview.xml: the workplace dashboard, its sections stacked in workplaceSections. */
class WorkplaceOverviewBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    /**
     * Filters resolves the date filter id only inside the filter row's view, not across the whole
     * screen.
     */
    val workplaceFilters = Filters(rootView.findViewById(R.id.workplaceFilters))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val workplaceSections: LinearLayout = rootView.findViewById(R.id.workplaceSections)

    /** The filter row holding the date filter. */
    class Filters(val root: View) {
        val workplaceDateFilter: DateFilterBinding = DateFilterBinding.bind(root.findViewById(R.id.workplaceDateFilter))
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WorkplaceOverviewBinding {
            val root = inflater.inflate(R.layout.fragment_workplace_overview, parent, false)
            // parent is optional here. With attachToParent true and a null parent, nothing is
            // attached and no error is raised.
            if (attachToParent) parent?.addView(root)
            return WorkplaceOverviewBinding(root)
        }
    }
}
