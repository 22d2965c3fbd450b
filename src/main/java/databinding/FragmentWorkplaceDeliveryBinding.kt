/*
 * Finds every view of the delivery trip screen once, at construction: the trip header, the
 * delivery and vehicle pickers, the note and save controls, the vehicles list with its empty
 * states, and the iBeacon log dialog. The nested Filters, SearchFilter and RequiredLabel classes
 * search only within their own root view, so inner IDs such as searchInput or labelText are found
 * within that subtree only. The binding can come from a fresh inflation or, through bind, wrap a
 * view the caller has already inflated.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_delivery.xml: a workplace's delivery trips (WorkplaceDeliveryFragment). */
class FragmentWorkplaceDeliveryBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val workplaceFilters = Filters(rootView.findViewById(R.id.workplaceFilters))
    val rootLayout: View = rootView.findViewById(R.id.rootLayout)
    val headerTitleText: TextView = rootView.findViewById(R.id.headerTitleText)
    val fromValueText: TextView = rootView.findViewById(R.id.fromValueText)
    val toValueText: TextView = rootView.findViewById(R.id.toValueText)
    val selectLayout: View = rootView.findViewById(R.id.selectLayout)
    /**
     * selectDeliveryButton and selectDeliveryBtn, like the two create entries below, are separate
     * IDs. Each must exist in the layout, or construction fails at that field.
     */
    val selectDeliveryButton: View = rootView.findViewById(R.id.selectDeliveryButton)
    val selectDeliveryBtn: View = rootView.findViewById(R.id.selectDeliveryBtn)
    val createDeliveryButton: View = rootView.findViewById(R.id.createDeliveryButton)
    val createDeliveryBtn: View = rootView.findViewById(R.id.createDeliveryBtn)
    val createVehicleButton: View = rootView.findViewById(R.id.createVehicleButton)
    val selectedVehicleLayoutInner: View = rootView.findViewById(R.id.selectedVehicleLayoutInner)
    val selectedVehicleValue: TextView = rootView.findViewById(R.id.selectedVehicleValue)
    val clearSelectedVehicleButton: View = rootView.findViewById(R.id.clearSelectedVehicleButton)
    val clearedByDispatcherCheckBox: CheckBox = rootView.findViewById(R.id.clearedByDispatcherCheckBox)
    val DeliveryNote: EditText = rootView.findViewById(R.id.DeliveryNote)
    val saveButton: View = rootView.findViewById(R.id.saveButton)
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val vehiclesRecyclerView: RecyclerView = rootView.findViewById(R.id.vehiclesRecyclerView)
    val noResultsFoundView: View = rootView.findViewById(R.id.noResultsFoundView)
    val noResultsCargosFoundView: View = rootView.findViewById(R.id.noResultsCargosFoundView)
    val DeliveryIBeaconLogDialog: View = rootView.findViewById(R.id.DeliveryIBeaconLogDialog)
    val DeliveryIBeaconLogDialogClose: View = rootView.findViewById(R.id.DeliveryIBeaconLogDialogClose)
    val emptyText: TextView = rootView.findViewById(R.id.emptyText)
    val statusText: TextView = rootView.findViewById(R.id.statusText)
    val dateText: TextView = rootView.findViewById(R.id.dateText)
    /**
     * RequiredLabel wraps the included label view, and its own lookup finds labelText only inside
     * that label, so several labels can share that ID.
     */
    val selectedVehicleRequiredLabel = RequiredLabel(rootView.findViewById(R.id.selectedVehicleRequiredLabel))
    // the beacon log dialog's texts
    val detectedBeaconsText: TextView = rootView.findViewById(R.id.detectedBeaconsText)
    val detectedIBeaconsText: TextView = rootView.findViewById(R.id.detectedIBeaconsText)
    val iBeaconsStatisticsText: TextView = rootView.findViewById(R.id.iBeaconsStatisticsText)
    val ignoredVehiclesText: TextView = rootView.findViewById(R.id.ignoredVehiclesText)
    /**
     * These dialog views are searched from the whole screen root, not from the dialog view.
     * findViewById returns the first match of a depth-first walk, so IDs such as titleText and
     * footerText must not also appear earlier in the tree outside the dialog.
     */
    val titleText: TextView = rootView.findViewById(R.id.titleText)
    val footerText: TextView = rootView.findViewById(R.id.footerText)

    /** A field's error line. */
    class RequiredLabel(val root: View) {
        val labelText: TextView = root.findViewById(R.id.labelText)
    }

    /** The filter row: dates and the search box. */
    class Filters(val root: View) {
        val workplaceDateFilter: DateFilterBinding = DateFilterBinding.bind(root.findViewById(R.id.workplaceDateFilter))
        val workplaceSearchFilter = SearchFilter(root.findViewById(R.id.workplaceSearchFilter))
    }

    class SearchFilter(val root: View) {
        val searchInput: EditText = root.findViewById(R.id.searchInput)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentWorkplaceDeliveryBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceDeliveryBinding {
            // Inflation never attaches directly; the parent only shapes layout parameters. When
            // attachToParent is true the view is added afterwards, and nothing happens if parent
            // is null.
            val root = inflater.inflate(R.layout.fragment_workplace_delivery, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceDeliveryBinding(root)
        }
    }
}
