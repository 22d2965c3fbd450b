/*
 * Ignores the list it receives and returns the wrapped spinner's currently selected position.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

import android.widget.Spinner

internal class FuelSpinnerPositionFunction(private val spinner: Spinner) : (List<*>) -> Int {
    override fun invoke(list: List<*>): Int {
        return spinner.selectedItemPosition
    }
}
