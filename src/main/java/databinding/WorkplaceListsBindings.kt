/*
 * Holds the bindings of a workplace's list screens and their rows: persons, vehicles and
 * licence-plate permits, the shared filter row, group header rows and person rows. The persons and
 * vehicles screens are built the same way. Each inflates its layout, binds the toolbar through
 * ToolbarBinding.bind, wraps the filter row in WorkplaceFiltersBinding, then looks up the refresh
 * container, list and empty-state views. The row and group bindings only wrap views inflated
 * elsewhere. The two permits bindings take every view through their constructors and do no
 * lookups.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lorsano.app.standalone.R

/** The filter row of a workplace's persons, vehicles and licence-plate permits screens: dates and search box. */
class WorkplaceFiltersBinding(val root: View) {
    /**
     * workplaceFilters is the same object as root, kept under a second name.
     */
    val workplaceFilters = root
    val workplaceDateFilter: DateFilterBinding = DateFilterBinding.bind(root.findViewById(R.id.workplaceDateFilter))
    val workplaceSearchFilter = SearchFilter(root.findViewById(R.id.workplaceSearchFilter))

    /**
     * Searches only inside the search box container, so searchInput is scoped to it.
     */
    class SearchFilter(val root: View) {
        val searchInput: EditText = root.findViewById(R.id.searchInput)
    }
}

/** Binding of workplace_persons.xml: a workplace's persons by group (WorkplacePersonsFragment). */
class WorkplacePersonsBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The toolbar is bound first, so a toolbar missing a required child throws
     * NullPointerException naming that child before any other lookup runs.
     */
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val workplaceFilters = WorkplaceFiltersBinding(rootView.findViewById(R.id.workplaceFilters))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val personsRecyclerView: RecyclerView = rootView.findViewById(R.id.personsRecyclerView)
    val noResultsFoundView: View = rootView.findViewById(R.id.noResultsFoundView)
    /**
     * Looked up from the screen root rather than from inside noResultsFoundView; findViewById
     * returns the first match in the tree, so this must be the first view with this id.
     */
    val noResultsTextView: TextView = rootView.findViewById(R.id.noResultsTextView)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The layout is inflated unattached and passed to the constructor, which resolves every
         * view; only then does also add the root to parent, and only when parent is non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            WorkplacePersonsBinding(inflater.inflate(R.layout.workplace_persons, parent, false)).also { if (attachToParent) parent?.addView(it.root) }
    }
}

/** Binding of fragment_workplace_vehicles.xml: a workplace's vehicles by group (WorkplaceVehiclesFragment). */
class FragmentWorkplaceVehiclesBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Built the same way as WorkplacePersonsBinding; only the layout and the list id differ.
     */
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val workplaceFilters = WorkplaceFiltersBinding(rootView.findViewById(R.id.workplaceFilters))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val vehiclesRecyclerView: RecyclerView = rootView.findViewById(R.id.vehiclesRecyclerView)
    val noResultsFoundView: View = rootView.findViewById(R.id.noResultsFoundView)
    val noResultsTextView: TextView = rootView.findViewById(R.id.noResultsTextView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentWorkplaceVehiclesBinding(inflater.inflate(R.layout.fragment_workplace_vehicles, parent, false)).also { if (attachToParent) parent?.addView(it.root) }
    }
}

/** Binding of workplace_persons_group.xml: a group's header row among a workplace's persons or vehicles. */
class WorkplaceGroupRowBinding(val rootLayout: LinearLayout) : ViewBinding {
    /**
     * Both lookups are scoped to this row's LinearLayout, so every row binding reads its own text
     * and expand icon.
     */
    val locationText: TextView = rootLayout.findViewById(R.id.locationText)
    val expandIcon: ImageView = rootLayout.findViewById(R.id.expandIcon)
    override fun getRoot(): View = rootLayout

    companion object {
        /**
         * The row root must be a LinearLayout for the cast.
         */
        @JvmStatic
        fun bind(view: View) = WorkplaceGroupRowBinding(view as LinearLayout)
    }
}

/** Binding of workplace_persons_item.xml: a person's row. */
class WorkplacePersonsItemBinding(val rootLayout: View) : ViewBinding {
    /**
     * All ten lookups run once when the binding is created, so a caller that keeps the binding
     * does not repeat them.
     */
    val personPhoto: ImageView = rootLayout.findViewById(R.id.personPhoto)
    val personName: TextView = rootLayout.findViewById(R.id.personName)
    val personRole: TextView = rootLayout.findViewById(R.id.personRole)
    val personCompany: TextView = rootLayout.findViewById(R.id.personCompany)
    val personApproveButton: View = rootLayout.findViewById(R.id.personApproveButton)
    val personBlockedStatus: View = rootLayout.findViewById(R.id.personBlockedStatus)
    val personLatestArrival: View = rootLayout.findViewById(R.id.personLatestArrival)
    val personLatestArrivalLabel: TextView = rootLayout.findViewById(R.id.personLatestArrivalLabel)
    val selteViaAdded: View = rootLayout.findViewById(R.id.selteViaAdded)
    val personCallButton: View = rootLayout.findViewById(R.id.personCallButton)
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun bind(view: View) = WorkplacePersonsItemBinding(view)
    }
}

/** Binding of fragment_workplace_license_plate_permits.xml (LicensePlatePermitsFragment builds it). */
class LicensePlatePermitsBinding(
    private val rootView: CoordinatorLayout,
    val addNewLicensePlateFab: FloatingActionButton,
    val noResultsFoundView: ConstraintLayout,
    val permitsRecyclerView: RecyclerView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val toolbar: ToolbarBinding,
    val workplaceFilters: WorkplaceFiltersBinding,
) : ViewBinding {
    /**
     * getRoot widens the CoordinatorLayout root to View; the other arguments are stored as given.
     */
    override fun getRoot(): View = rootView
}

/**
 * Binding of fragment_workplace_license_plate_permits_row_item.xml: a permit's row, built by PermitsAdapter
 * from the row's views; PermitViewHolder reads them under the names below.
 */
class LicensePlatePermitRowBinding(
    private val rootView: LinearLayout,
    val headerTitle: TextView,
    val authorLayout: LinearLayout,
    val validFromText: TextView,
    val headerLayout: TextView,
    val headerRootLayout: TextView,
    val itemDivider: TextView,
    val noteIcon: ImageView,
    val noteLayout: LinearLayout,
    val permitDeleteButton: ImageView,
    val refreshDataProgress: View,
) : ViewBinding {
    /**
     * Returns the LinearLayout row root; headerLayout, headerRootLayout and itemDivider are
     * declared as TextView, so the caller must supply text views for them.
     */
    override fun getRoot(): View = rootView
}
