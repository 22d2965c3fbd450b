/*
 * Exposes the views of the workplace locks screen: a toolbar and date filter, a refreshable area
 * with lock and lock-zone lists, and the alcohol-test settings. Those settings are a probability
 * field, a once-a-day switch and a save button. Everything is found once in the constructor. The
 * toolbar and the date filter are themselves bindings built from sub-views, so their own lookups
 * run at the same time. Only inflate creates the binding, adding the root to parent when asked.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_locks_overview.xml: the locks, alarm zones and lock zones of a workplace. */
class FragmentWorkplaceLocksOverviewBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * ToolbarBinding.bind receives the view with id toolbar, so that view's children are bound
     * relative to it rather than to the whole screen.
     */
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val workplaceFilters = Filters(rootView.findViewById(R.id.workplaceFilters))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val rootLayout: LinearLayout = rootView.findViewById(R.id.rootLayout)
    val locksLayout: LinearLayout = rootView.findViewById(R.id.locksLayout)
    val locksView: LinearLayout = rootView.findViewById(R.id.locksView)
    val locksZonesLayout: LinearLayout = rootView.findViewById(R.id.locksZonesLayout)
    val locksZonesView: LinearLayout = rootView.findViewById(R.id.locksZonesView)
    val alcoholTestLayout: LinearLayout = rootView.findViewById(R.id.alcoholTestLayout)
    val alcoholTestProbabilityValue: EditText = rootView.findViewById(R.id.alcoholTestProbabilityValue)
    val alcoholTestOnceADaySwitch: Switch = rootView.findViewById(R.id.alcoholTestOnceADaySwitch)
    val saveAlcoholTestSettingsButton: View = rootView.findViewById(R.id.saveAlcoholTestSettingsButton)

    /** The filter row: the date filter. */
    class Filters(val workplaceFilters: View) {
        // The lookup starts at the filter row, so workplaceDateFilter is found only inside that
        // row.
        val workplaceDateFilter: DateFilterBinding =
            DateFilterBinding.bind(workplaceFilters.findViewById(R.id.workplaceDateFilter))
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceLocksOverviewBinding {
            val root = inflater.inflate(R.layout.fragment_workplace_locks_overview, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceLocksOverviewBinding(root)
        }
    }
}
