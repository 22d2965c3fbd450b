/*
 * Binds the washing expense sheet. It holds a toolbar header, a disabled overlay and a required
 * label. It also holds a scrolling form with vehicle, date, person, price and currency, a location
 * row with a map and its controls, and save and delete buttons. inflate creates the sheet and
 * calls bind. bind resolves every child through a local helper and passes them to the private
 * constructor in parameter order. The root must be a CoordinatorLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.DisabledOverlayBinding
import app.ui.binding.RequiredLabelBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R
import org.osmdroid.views.MapView

/** Binding of fragment_vehicle_washing_sheet.xml, the washing expense sheet. */
class FragmentVehicleWashingSheetBinding private constructor(
    private val rootView: CoordinatorLayout,
    val headerRootLayout: ToolbarBinding,
    val disabledOverlay: DisabledOverlayBinding,
    val priceRequiredLabelLayout: RequiredLabelBinding,
    val nestedScrollView: NestedScrollView,
    val vehicleSpinnerLayout: ConstraintLayout,
    val vehicleValue: TextView,
    val vehicleRequiredLabel: LinearLayout,
    val dateTimeLayout: LinearLayout,
    val dateTime: TextView,
    val personValue: TextView,
    val price: EditText,
    val currencySpinner: Spinner,
    val priceRequiredLabel: LinearLayout,
    val locationLayout: LinearLayout,
    val locationValue: TextView,
    val clearLocationButton: ImageButton,
    val searchLocationButton: ImageButton,
    val mapView: MapView,
    val mapControllersView: LinearLayout,
    val zoomInButton: ImageButton,
    val zoomOutButton: ImageButton,
    val mapCurrentLocationButton: Button,
    val saveButton: Button,
    val deleteButton: Button,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVehicleWashingSheetBinding {
            val root = inflater.inflate(R.layout.fragment_vehicle_washing_sheet, parent, false)
            // parent?. skips attachment when parent is null, even if attachToParent is true. bind
            // still runs on the detached root.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentVehicleWashingSheetBinding {
            // find infers T from the parameter it feeds, so each call is typed by its slot in the
            // constructor. A missing id throws at once with its resource name. A view of the wrong
            // class fails with ClassCastException.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Arguments are evaluated left to right, so the first missing id in this list is the
            // one reported and later ids are not searched. priceRequiredLabelLayout is wrapped in
            // a RequiredLabelBinding. priceRequiredLabel is a separate id kept as a plain
            // LinearLayout.
            return FragmentVehicleWashingSheetBinding(
                root as CoordinatorLayout,
                ToolbarBinding.bind(find(R.id.headerRootLayout)),
                DisabledOverlayBinding.bindDisabledOverlay(find(R.id.disabledOverlay)),
                RequiredLabelBinding.bind(find(R.id.priceRequiredLabelLayout)),
                find(R.id.nestedScrollView),
                find(R.id.vehicleSpinnerLayout),
                find(R.id.vehicleValue),
                find(R.id.vehicleRequiredLabel),
                find(R.id.dateTimeLayout),
                find(R.id.dateTime),
                find(R.id.personValue),
                find(R.id.price),
                find(R.id.currencySpinner),
                find(R.id.priceRequiredLabel),
                find(R.id.locationLayout),
                find(R.id.locationValue),
                find(R.id.clearLocationButton),
                find(R.id.searchLocationButton),
                find(R.id.mapView),
                find(R.id.mapControllersView),
                find(R.id.zoomInButton),
                find(R.id.zoomOutButton),
                find(R.id.mapCurrentLocationButton),
                find(R.id.saveButton),
                find(R.id.deleteButton),
            )
        }
    }
}
