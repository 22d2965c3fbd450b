/*
 * Handles a click on a material dialog by asking the overview fragment's view model to remove the
 * vehicle assignment, which shows a saved toast on success or an internet error toast on failure.
 */
package com.lorsano.app.ui.app.overview

import androidx.activity.showInternetErrorToast
import androidx.activity.showToast
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.getRequiredActivity
import com.afollestad.materialdialogs.MaterialDialog

internal class CancelVehicleAssignmentDialogAction(
    private val overviewFragment: OverviewFragment
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val viewModel = overviewFragment.viewModel
        val successAction: () -> Unit = { overviewFragment.getRequiredActivity().showToast(R.string.successfully_saved) }
        val errorAction: () -> Unit = { overviewFragment.getRequiredActivity().showInternetErrorToast() }
        val overviewUser = viewModel.latestVehicleTrip.value
        val assignedVehicleId = overviewUser?.assignedVehicle?.id

        // Nothing is requested when the latest trip or its assigned vehicle is missing.
        if (assignedVehicleId != null) {
            viewModel.removeVehicleAssignment(successAction, errorAction)
        }
    }
}
