/*
 * Looks up the records-and-duties screen's views once, when the binding is built, and exposes them
 * as properties. The toolbar and the date filter are wrapped in their own bindings. The private
 * constructor leaves inflate() as the only way to get an instance.
 */
package viewbindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lorsano.app.standalone.R
import databinding.ToolbarBinding

/** Binding of fragment_workplace_records_duties.xml: a workplace's records and duties. */
class FragmentWorkplaceRecordsDutiesBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * All lookups run during construction, so every id must exist in the inflated layout. For the
     * views typed here without '?', a missing id makes construction fail rather than a later
     * access.
     */
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val workplaceFilters = Filters(rootView.findViewById(R.id.workplaceFilters))
    val noResultsTextView: TextView = rootView.findViewById(R.id.noResultsTextView)
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val jallaTroRecyclerView: RecyclerView = rootView.findViewById(R.id.jallaTroRecyclerView)
    val addNewDutyFab: FloatingActionButton = rootView.findViewById(R.id.addNewDutyFab)

    /** The filter row: the date filter. */
    class Filters(val workplaceFilters: View) {
        // The date filter is searched for inside the filter row, not the whole screen, so its id
        // only needs to exist under workplaceFilters.
        val workplaceDateFilter: DateFilterBinding =
            DateFilterBinding.bind(workplaceFilters.findViewById(R.id.workplaceDateFilter))
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceRecordsDutiesBinding {
            // The layout is always inflated with attachToRoot false. With true, inflate would
            // return the parent instead of this layout, and the binding would look for its views
            // in the wrong tree. parent is still passed so the layout's params are resolved
            // against it.
            val root = inflater.inflate(R.layout.fragment_workplace_records_duties, parent, false)
            // Attaching is done by hand here. When attachToParent is true but parent is null,
            // nothing is added.
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceRecordsDutiesBinding(root)
        }
    }
}
