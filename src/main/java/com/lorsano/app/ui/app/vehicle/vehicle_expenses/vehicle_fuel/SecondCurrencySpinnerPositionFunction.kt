/*
 * Ignores the passed list and returns the selected position of the wrapped second currency
 * spinner.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

import android.widget.Spinner

internal class SecondCurrencySpinnerPositionFunction(private val spinner: Spinner) :
    (List<*>) -> Int {
    override fun invoke(list: List<*>) = spinner.selectedItemPosition
}
