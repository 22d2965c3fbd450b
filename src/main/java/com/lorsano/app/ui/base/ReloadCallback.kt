/*
 * Asks the fragment's form view model to reload when invoked.
 */
package com.lorsano.app.ui.base

internal class ReloadCallback(
    private val fragment: BaseVehicleExpensesBottomSheetFragment
) : () -> Unit {

    override fun invoke() {
        fragment.getFormViewModel().reload()
    }
}
