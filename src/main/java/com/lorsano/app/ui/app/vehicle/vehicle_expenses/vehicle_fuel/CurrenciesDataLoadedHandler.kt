/*
 * Forwards each loaded list of currency options unchanged to the fragment's
 * onCurrenciesDataLoaded.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

import app.vehicle.CurrencyOption

private class CurrenciesDataLoadedHandler(val receiver: VehicleFuelBottomSheetFragment) : (List<CurrencyOption>) -> Unit {
    override fun invoke(p1: List<CurrencyOption>) {
        receiver.onCurrenciesDataLoaded(p1)
    }
}
