package ui.person.vehicleassignment

import android.view.View
import android.widget.AdapterView
import app.trip.TripTypeOptions
import com.lorsano.app.ui.app.person.vehicle_assignment.PersonVehicleAssignmentBottomSheetFragment

class VehicleSelectionListener(
    val fragment: PersonVehicleAssignmentBottomSheetFragment,
    val vehicles: List<TripTypeOptions.TripTypeOption>
) : AdapterView.OnItemSelectedListener {
    /**
     * Keeps viewModel.personId (the chosen trip type) and the add button in step with the spinner: a real vehicle
     * enables adding, the empty choice clears the id and disables it.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is the empty choice, so vehicles are shifted by one
        if (position > 0) {
            // Spinner position 3 maps to vehicles[2].
            vehicles[position - 1].also { vehicle ->
                fragment.viewModel.personId = vehicle.id
                fragment.binding!!.saveButton.isEnabled = true
            }
        } else {
            fragment.viewModel.personId = null
            fragment.binding!!.saveButton.isEnabled = false
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
