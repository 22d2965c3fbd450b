/*
 * Handles sheet-level clicks by action code. 0 closes the sheet, asking first when isDriverChanged
 * is set, and 1 clears the end location. Any other code navigates onward with two null arguments.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import android.view.View
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.showMaterialDialogWithDefaults
import app.navigation.trip_detail.EditTripDetailToGalriTixAction

class TripDetailClickListener(
    private val fragment: EditVehicleTripDetailBottomFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Ask before closing when there are unsaved changes
                if (fragment.isDriverChanged) {
                    fragment.requireActivity().showMaterialDialogWithDefaults(
                        fragment.getString(R.string.dialog_notice_title),
                        fragment.getString(R.string.vehicles_trip_detail_close_dialog_text),
                        fragment.getString(if (fragment.viewModel.tripId.isNullOrBlank()) {
                            R.string.dialog_create
                        } else {
                            R.string.dialog_save
                        }),
                        SaveTripAction(fragment),
                        fragment.getString(R.string.dialog_dont_save),
                        CloseAction(fragment),
                        true
                    )
                } else {
                    // OUT: fragment.sharedViewModel.notifyClosed() exists nowhere
                    fragment.dismiss()
                }
                // Runs on both paths, including while the dialog is still open.
                // OUT: fragment.sharedViewModel.notifyActionCompleted() exists nowhere
            }

            1 -> {
                // Besides the flag copy, this marks isTripTypeChanged, which the start-side clear
                // path does not set.
                fragment.isDriverChanged = fragment.isVehicleChanged
                fragment.isTripTypeChanged = true
                fragment.binding.endLocationInputClearButton.hide()
                // The end location is cleared in optionLabel and in the view model together, so
                // the hint shows and no stale endLocation remains.
                fragment.binding.optionLabel.text = ""
                fragment.binding.optionLabel.hint = fragment.getString(R.string.vehicles_trip_detail_search_location_hint)
                fragment.viewModel.endLocation = null
            }

            else -> {
                fragment.isDriverChanged = fragment.isVehicleChanged
                // Both navigation arguments are null.
                fragment.navigateIfCurrent(
                    EditTripDetailToGalriTixAction(null, null)
                )
            }
        }
    }
}
