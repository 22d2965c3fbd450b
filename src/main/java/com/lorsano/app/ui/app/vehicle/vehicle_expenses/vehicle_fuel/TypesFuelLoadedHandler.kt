/*
 * Rebuilds the fuel type part of the form each time a fuel type list arrives. A null or empty list
 * hides the second fuel section, shows the missing-type warning and disables the location search
 * button. Otherwise the warning is hidden, the button is enabled and the type labels become the
 * spinner entries. The first type spinner is refilled on every call, and its selection follows the
 * view model's chosen fuel type id.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

import com.lorsano.app.services.workplaces.model.detail.TypeUnit
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.vehicle.TypeFuel

internal class TypesFuelLoadedHandler(private val receiver: VehicleFuelBottomSheetFragment) : (List<TypeFuel>?) -> Unit {
    override fun invoke(fuelTypes: List<TypeFuel>?) {
        with(receiver) {
            val binding = this.binding!!
            // Starts empty, so when there are no fuel types the first spinner gets an adapter with
            // no entries.
            var categories: MutableList<String> = emptyList<String>().toMutableList()
            val fuelsEmpty = fuelTypes.isNullOrEmpty()
            if (fuelsEmpty) {
                binding.secondFuelLayout.hide()
                binding.noTypeFuelWarning.show()
                binding.searchLocationButton.isEnabled = false
                binding.searchLocationButton.isClickable = false
            } else {
                binding.noTypeFuelWarning.hide()
                binding.searchLocationButton.isEnabled = true
                binding.searchLocationButton.isClickable = true
                categories = fuelTypes!!.map { it.label }.toMutableList()
                // All three conditions must hold: two types on a VEHICLE unit still hide the
                // second section if the selected option's allowMultipleFuels is not true.
                if (categories.size > 1 && this.typeUnit == TypeUnit.VEHICLE && sharedViewModel.selectedOption.value?.allowMultipleFuels == true) {
                    val currenciesOptions = viewModel.driversLiveData.value
                    binding.secondFuelCurrencySpinner.apply {
                        if (currenciesOptions != null && currenciesOptions.isNotEmpty()) {
                            val currencies = currenciesOptions.map { it.label }
                            this.adapter = this.createSpinnerAdapter(currencies, SecondCurrencySpinnerPositionFunction(this))
                            // Picks the driver option whose identifier equals personNameLiveData's
                            // value; indexOfFirst gives -1 when nothing matches.
                            val selectedIndexCurrency = currenciesOptions.indexOfFirst { it.identifier == viewModel.personNameLiveData.value }
                            this.setSelection(selectedIndexCurrency)
                        }
                    }
                    binding.secondFuelLayout.show()
                    binding.secondTypeFuelSpinner.apply {
                        this.adapter = this.createSpinnerAdapter(categories, FuelSpinnerPositionFunction(this))
                    }
                    // Size is above 1 here, so position 1 exists and the second spinner starts on
                    // a different type than the first spinner's default of 0.
                    binding.secondTypeFuelSpinner.setSelection(1)
                } else {
                    binding.secondFuelLayout.hide()
                }
            }

            binding.firstTypeFuelSpinner.apply {
                this.adapter = this.createSpinnerAdapter(categories, FuelSpinnerPositionFunction(this))
                val selectedFuelTypeId = viewModel.selectedFuelTypeId
                if (selectedFuelTypeId.isNullOrEmpty()) {
                    binding.firstTypeFuelSpinner.setSelection(0)
                } else {
                    if (!fuelTypes.isNullOrEmpty()) {
                        // Searches fuelTypes by id, whose order matches categories because the
                        // labels were mapped in order; the result is -1 when no id matches.
                        val typeIndex = fuelTypes.indexOfFirst { it.id == viewModel.selectedFuelTypeId }
                        binding.firstTypeFuelSpinner.setSelection(typeIndex)
                    }
                }
            }
        }
    }

}
