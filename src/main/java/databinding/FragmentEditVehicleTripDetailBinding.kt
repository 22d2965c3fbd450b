/*
 * Inflates the trip edit sheet and holds the views its handlers read and write. These cover
 * vehicle, driver, workplace, trip type, dates, locations, odometer, distance and operating hours,
 * plus the approval switch, the save button and one required label per checked field. Lookups run
 * in declaration order during construction. rootView, a constructor property, is assigned before
 * any of them, which lets required be called from initializers written above its declaration.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.RequiredLabelBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R

/**
 * Binding of fragment_edit_vehicle_trip_detail.xml: the trip edit sheet. Its fields carry the names that the
 * sheet's handlers (the classes in ui/app/vehicle/edit_trip_detail) call; the view ids say what each one shows.
 */
class FragmentEditVehicleTripDetailBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById<View>(R.id.headerRootLayout))
    val rootLayout: View = rootView.findViewById(R.id.rootLayout)
    val listLayout: View = rootView.findViewById(R.id.vehicleSelectorLayout)
    /**
     * listEmptyLabel shows the vehicle value, detailLabel the driver value and listFooterLabel the
     * trip workplace value.
     */
    val listEmptyLabel: TextView = rootView.findViewById(R.id.vehicleValue)
    val detailLabel: TextView = rootView.findViewById(R.id.driverValue)
    val listFooterLabel: TextView = rootView.findViewById(R.id.tripWorkplaceValue)
    val emptyTripTypesLayout: View = rootView.findViewById(R.id.emptyTripTypesLayout)
    val tripTypesLayout: View = rootView.findViewById(R.id.tripTypesLayout)
    val tripTypesSpinner: Spinner = rootView.findViewById(R.id.tripTypesSpinner)
    val startDateTimeInput: EditText = rootView.findViewById(R.id.startDateTimeInput)
    val endDateTimeInput: EditText = rootView.findViewById(R.id.endDateTimeInput)
    val startLocationValue: TextView = rootView.findViewById(R.id.startLocationValue)
    /**
     * optionLabel holds the end location value, the counterpart of startLocationValue above it.
     */
    val optionLabel: TextView = rootView.findViewById(R.id.endLocationValue)
    // The location rows: edit button, clear button, selector arrow, GPS hint and the row's frame
    val editStartLocationButton: View = rootView.findViewById(R.id.editStartLocationButton)
    val startLocationInputClearButton: View = rootView.findViewById(R.id.startLocationInputClearButton)
    val startLocationSelectorArrow: View = rootView.findViewById(R.id.startLocationSelectorArrow)
    val startGpsInfoLayout: View = rootView.findViewById(R.id.startGpsInfoLayout)
    val bottomSecondLayout: View = rootView.findViewById(R.id.bottomSecondLayout)
    val editEndLocationButton: View = rootView.findViewById(R.id.editEndLocationButton)
    val endLocationInputClearButton: View = rootView.findViewById(R.id.endLocationInputClearButton)
    val endLocationSelectorArrow: View = rootView.findViewById(R.id.endLocationSelectorArrow)
    val endGpsInfoLayout: View = rootView.findViewById(R.id.endGpsInfoLayout)
    val bottomLayout: View = rootView.findViewById(R.id.bottomLayout)
    val odometerLayout: View = rootView.findViewById(R.id.odometerLayout)
    /**
     * The three odometer inputs are held as emailInput (start), nameInput (end) and phoneInput
     * (total). The handlers reach them through these names, so renaming a field means renaming
     * every use of it.
     */
    val emailInput: EditText = rootView.findViewById(R.id.odometerStartInput)
    val nameInput: EditText = rootView.findViewById(R.id.odometerEndInput)
    val phoneInput: EditText = rootView.findViewById(R.id.odometerTotalInput)
    /**
     * captionView holds the GPS distance value. headerLabel holds the openroute distance value,
     * whose id is written in snake case, unlike the rest.
     */
    val captionView: TextView = rootView.findViewById(R.id.distanceGpsValue)
    val headerLabel: TextView = rootView.findViewById(R.id.distance_openroute_value)
    val operatingHoursLayout: View = rootView.findViewById(R.id.operatingHoursLayout)
    /**
     * zipInput and addressInput hold the operating hours start and end inputs, while the total
     * keeps its own name.
     */
    val zipInput: EditText = rootView.findViewById(R.id.operatingHoursStartInput)
    val addressInput: EditText = rootView.findViewById(R.id.operatingHoursEndInput)
    val operatingHoursTotalInput: EditText = rootView.findViewById(R.id.operatingHoursTotalInput)
    val tripApprovedLayout: View = rootView.findViewById(R.id.tripApprovedLayout)
    /**
     * This field is typed as CompoundButton, so any switch or checkbox under the
     * tripApprovedSwitch id fits. titleView and subtitleView below show the approving person and
     * the approval time.
     */
    val enableSwitch: CompoundButton = rootView.findViewById(R.id.tripApprovedSwitch)
    val titleView: TextView = rootView.findViewById(R.id.approvedPerson)
    val subtitleView: TextView = rootView.findViewById(R.id.approvedDateTime)
    val saveButton: View = rootView.findViewById(R.id.saveButton)
    // The save's field errors, each under its field
    val vehicleRequiredLabel = required(R.id.vehicleRequiredLabel)
    val driverRequiredLabel = required(R.id.driverRequiredLabel)
    val workplaceRequiredLabel = required(R.id.workplaceRequiredLabel)
    val startDateTimeRequiredLabel = required(R.id.startDateTimeRequiredLabel)
    val endDateTimeValueRequired = required(R.id.endDateTimeValueRequired)
    val odometerStartValueRequired = required(R.id.odometerStartValueRequired)
    val odometerEndValueRequired = required(R.id.odometerEndValueRequired)
    val odometerTotalRequiredLabel = required(R.id.odometerTotalRequiredLabel)
    val distanceGpsValueRequired = required(R.id.distanceGpsValueRequired)
    val distanceOpenrouteValueRequired = required(R.id.distanceOpenrouteValueRequired)
    val operatingHoursStartValueRequired = required(R.id.operatingHoursStartValueRequired)
    val operatingHoursEndValueRequired = required(R.id.operatingHoursEndValueRequired)
    val operatingHoursTotalValueRequired = required(R.id.operatingHoursTotalValueRequired)

    /**
     * Looks the id up under rootView and hands that view to RequiredLabelBinding.bind.
     */
    private fun required(id: Int) = RequiredLabelBinding.bind(rootView.findViewById(id))

    override fun getRoot(): ViewGroup = rootView

    companion object {
        /**
         * Unlike most sheets, inflate takes no attach flag, so the root is never added to parent,
         * which only supplies layout params. The cast requires the layout's root to be a
         * ViewGroup.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentEditVehicleTripDetailBinding =
            FragmentEditVehicleTripDetailBinding(inflater.inflate(R.layout.fragment_edit_vehicle_trip_detail, parent, false) as ViewGroup)
    }
}
