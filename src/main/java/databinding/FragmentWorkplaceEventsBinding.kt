/*
 * Finds the events screen's views once at construction: the app bar, two toolbars, the filter row
 * and the content area. Each nested class searches only within the view given to it, so IDs such
 * as spinnerView, appBarSwitch or eventsTitle need to be unique only in their own subtree. The
 * chain workplaceFilters, itemTypeFilter, spinnerView follows the layout's nesting. Both toolbars
 * are always looked up, so the layout must contain both whichever one is shown.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.google.android.material.appbar.AppBarLayout
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_events.xml: the events list of a workplace, or of all workplaces. */
class FragmentWorkplaceEventsBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    val appBarLayout: AppBarLayout = rootView.findViewById(R.id.appBarLayout)
    /**
     * EventsToolbar takes a Toolbar, so the view with this ID must be a Toolbar, or construction
     * throws ClassCastException.
     */
    val eventsToolbar = EventsToolbar(rootView.findViewById(R.id.eventsToolbar))
    val eventsWorkplaceToolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.eventsWorkplaceToolbar))
    val workplaceFilters = WorkplaceFilters(rootView.findViewById(R.id.workplaceFilters))
    val eventsContent = EventsContent(rootView.findViewById(R.id.eventsContent))

    /** The toolbar shown when no workplace is set. */
    class EventsToolbar(val toolbar: Toolbar) {
        val title: TextView = toolbar.findViewById(R.id.toolbarTitle)
    }

    /** Date, event type and top-only filters. */
    class WorkplaceFilters(val workplaceFilters: View) {
        val workplaceDateFilter: DateFilterBinding = DateFilterBinding.bind(workplaceFilters.findViewById(R.id.workplaceDateFilter))
        val itemTypeFilter = ItemTypeFilter(workplaceFilters.findViewById(R.id.itemTypeFilter))
        val switchLayout = SwitchLayout(workplaceFilters.findViewById(R.id.switchLayout))
    }

    /**
     * Wraps the spinner's container; the Spinner itself is found inside it.
     */
    class ItemTypeFilter(val spinnerLayout: View) {
        val spinnerView: Spinner = spinnerLayout.findViewById(R.id.spinnerView)
    }

    class SwitchLayout(val appBarSwitchLayout: View) {
        val appBarSwitch: SwitchCompat = appBarSwitchLayout.findViewById(R.id.appBarSwitch)
    }

    /** The counts header, the list and the no-results view. */
    class EventsContent(val root: View) {
        val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
        val eventsRecyclerView: RecyclerView = root.findViewById(R.id.eventsRecyclerView)
        /**
         * EventsCountLayout searches inside the counts header only, so eventsTitle and
         * unsetAllTopLayout must sit within it.
         */
        val eventsCountLayout = EventsCountLayout(root.findViewById(R.id.eventsCountLayout))
        val noResultsFoundView: View = root.findViewById(R.id.noResultsFoundView)
        val noResultsTextView: TextView = root.findViewById(R.id.noResultsTextView)
        val noResultsShowResultsButton: Button = root.findViewById(R.id.noResultsShowResultsButton)
    }

    class EventsCountLayout(val root: View) {
        val eventsTitle: TextView = root.findViewById(R.id.eventsTitle)
        val unsetAllTopLayout: View = root.findViewById(R.id.unsetAllTopLayout)
    }

    /**
     * getRoot narrows the ViewBinding return type to ViewGroup, so callers can add or remove
     * children without casting.
     */
    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceEventsBinding {
            // The cast to ViewGroup matches the constructor's parameter type. A layout whose root
            // is not a ViewGroup fails here with ClassCastException.
            val root = inflater.inflate(R.layout.fragment_workplace_events, parent, false) as ViewGroup
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceEventsBinding(root)
        }
    }
}
