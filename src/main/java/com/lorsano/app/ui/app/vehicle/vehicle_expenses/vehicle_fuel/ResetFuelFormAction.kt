/*
 * Resets the expenses view model state, sets its currencies value to null, resets the state again,
 * then refreshes the fragment's data.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

private class ResetFuelFormAction(private val fragment: VehicleFuelBottomSheetFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.expensesViewModel.resetState()
        fragment.expensesViewModel.currencies.setValue(null)
        fragment.expensesViewModel.resetState()
        fragment.refreshData()
    }


}
