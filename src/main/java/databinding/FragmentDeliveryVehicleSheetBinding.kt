/*
 * Inflates the delivery vehicle sheet used for both new and edited vehicles and holds its views.
 * These are the toolbar, the vehicle name row, the identifier and license plate inputs, the
 * vehicle type spinner with a text value beside it, the owner value with its clear button, and the
 * save button with its label. Every input has a RequiredLabelBinding under it, bound during
 * construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.RequiredLabelBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_delivery_vehicle_sheet.xml: a delivery vehicle's sheet, new or edited (DeliveryVehicleBottomSheetFragment). */
class FragmentDeliveryVehicleSheetBinding private constructor(private val rootView: View) : ViewBinding {
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.headerRootLayout))
    val rootLayout: View = rootView.findViewById(R.id.rootLayout)
    val vehicleNameLayout: View = rootView.findViewById(R.id.vehicleNameLayout)
    /**
     * vehicleName is a TextView, not an EditText, while the identifier and license plate below are
     * editable inputs.
     */
    val vehicleName: TextView = rootView.findViewById(R.id.vehicleName)
    val vehicleIdentifier: EditText = rootView.findViewById(R.id.vehicleIdentifier)
    val vehicleIdentifierRequiredLabel: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.vehicleIdentifierRequiredLabel))
    val licensePlate: EditText = rootView.findViewById(R.id.licensePlate)
    val licensePlateRequiredLabel: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.licensePlateRequiredLabel))
    val vehicleTypeSpinnerLayout: View = rootView.findViewById(R.id.vehicleTypeSpinnerLayout)
    val vehicleTypeSpinner: Spinner = rootView.findViewById(R.id.vehicleTypeSpinner)
    val vehicleTypeValue: TextView = rootView.findViewById(R.id.vehicleTypeValue)
    val vehicleTypeRequiredLabel: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.vehicleTypeRequiredLabel))
    val ownerValue: TextView = rootView.findViewById(R.id.ownerValue)
    val clearOwnerButton: View = rootView.findViewById(R.id.clearOwnerButton)
    val ownerRequiredLabel: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.ownerRequiredLabel))
    val saveButton: View = rootView.findViewById(R.id.saveButton)
    /**
     * saveButtonText is a separate TextView lookup from saveButton, which is typed only as View.
     */
    val saveButtonText: TextView = rootView.findViewById(R.id.saveButtonText)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * As in the other sheet bindings, inflation never attaches directly; the root joins parent
         * only when attachToParent is true and parent is not null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentDeliveryVehicleSheetBinding(inflater.inflate(R.layout.fragment_delivery_vehicle_sheet, parent, false)).also { if (attachToParent) parent?.addView(it.root) }
    }
}
