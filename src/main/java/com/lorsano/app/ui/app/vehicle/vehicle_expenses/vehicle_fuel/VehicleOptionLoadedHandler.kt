/*
 * Applies a chosen vehicle option to the fuel form, and a null option changes nothing. The
 * odometer layout and title are shown or hidden together according to showOdometer. The option's
 * unit, id and label are copied into the form, and the required-vehicle label is hidden.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.vehicle.VehicleWorkplaceOption

internal class VehicleOptionLoadedHandler(val fragment: VehicleFuelBottomSheetFragment) : (VehicleWorkplaceOption?) -> Unit {
    override fun invoke(option: VehicleWorkplaceOption?) {
        option?.let { vehicle ->
            with(fragment) {
                val binding = this.binding!!
                if (vehicle.showOdometer) {
                    binding.tachometerLayout.show()
                    binding.tachometerTitle.show()
                } else {
                    binding.tachometerLayout.hide()
                    binding.tachometerTitle.hide()
                }

                this.setUnit(vehicle.typeUnit)
                this.vehicleRequiredLabel.hide()
                this.viewModel.vehicleId = vehicle.id
                vehicleValue.text = vehicle.label
                // Called last, after vehicleId and the unit have been set from this option.
                viewModel.loadData()
            }
        }
    }
}
