/*
 * Handles a tapped trip button on the overview screen according to its OverviewTripButtonType.
 * Most types navigate from the fragment to a destination. Cancelling a vehicle assignment first
 * shows a confirmation dialog whose yes button runs CancelVehicleAssignmentDialogAction. The
 * last-trip button only asks the view model to reload, and a null option or an unhandled type only
 * logs.
 */
package com.lorsano.app.ui.app.overview

import androidx.navigation.ActionOnlyNavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.overview.list.model.OverviewTripButtonType
import com.lorsano.app.ui.app.overview.list.model.OverviewTripOption
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.TypeSelectorCreateNew
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.navigation.overview.ActionOverviewToAddNewTripBottom
import app.navigation.overview.ActionOverviewToFuelBottomSheet
import app.navigation.overview.ActionOverviewToPersonVehicleAssignment
import app.navigation.overview.ActionOverviewToWashing
import timber.log.Timber

class OnTripOptionClick(
    private val receiver: Any?
) : Function1<OverviewTripOption?, Unit> {

    override fun invoke(p: OverviewTripOption?) {
        val receiver = this.receiver as OverviewFragment
        // For a null option, p?.type is null, so that case reaches the else branch.
        when(p?.type) {
            // The assignment destination gets two nulls and FOR_ANY_VEHICLE, the same selector the
            // fuel and washing branches pass.
            OverviewTripButtonType.ASSIGN_VEHICLE -> {
                receiver.navigateFromCurrent(
                    ActionOverviewToPersonVehicleAssignment(
                        null,
                        null,
                        TypeSelectorCreateNew.FOR_ANY_VEHICLE
                    )
                )
            }
            OverviewTripButtonType.ASSIGN_VEHICLE_CANCEL -> {
                // The dialog is built from the fragment's context, so the fragment must be
                // attached, because requireContext throws otherwise.
                MaterialDialog(receiver.requireContext()).show {
                    title(R.string.overview_trips_assign_vehicle_cancel_title)
                    // Both latestVehicleTrip and assignedVehicle are force-unwrapped, so
                    // this button must only appear while a vehicle is assigned; otherwise opening
                    // the dialog throws.
                    message(
                        text = receiver.getString(
                            R.string.overview_trips_assign_vehicle_cancel_message,
                            receiver.viewModel.latestVehicleTrip.value!!.assignedVehicle!!.vehicleName
                        )
                    )
                    // Only the yes button has a click handler. The no button and cancelable(true)
                    // attach no action of their own.
                    positiveButton(R.string.dialog_yes, click = CancelVehicleAssignmentDialogAction(receiver))
                    negativeButton(R.string.dialog_no)
                    cancelable(true)
                    // Binding the dialog to the fragment's lifecycle lets the library dismiss it
                    // when the fragment is destroyed.
                    lifecycleOwner(receiver)
                }
            }
            // The new trip sheet opens with all three arguments null.
            OverviewTripButtonType.NEW_TRIP -> {
                receiver.navigateFromCurrent(
                    ActionOverviewToAddNewTripBottom(null, null, null)
                )
            }
            OverviewTripButtonType.LAST_TRIP -> {
                // Reloads the latest trip; its detail opens once it arrives.
                receiver.viewModel.refreshJalteRenData()
            }
            // All trips navigates by a plain action id through ActionOnlyNavDirections, carrying
            // no arguments.
            OverviewTripButtonType.ALL_TRIPS -> {
                receiver.navigateFromCurrent(
                    ActionOnlyNavDirections(R.id.actionOverviewFragmentToProfileMyTripsFragment),
                )
            }
            // The fuel sheet gets three nulls followed by the FOR_ANY_VEHICLE selector.
            OverviewTripButtonType.ADD_LOADING_FUEL -> {
                receiver.navigateFromCurrent(
                    ActionOverviewToFuelBottomSheet(
                        null,
                        null,
                        null,
                        TypeSelectorCreateNew.FOR_ANY_VEHICLE,
                    )
                )
            }

            OverviewTripButtonType.ADD_WASHING -> {
                receiver.navigateFromCurrent(
                    ActionOverviewToWashing(
                        null,
                        null,
                        null,
                        TypeSelectorCreateNew.FOR_ANY_VEHICLE,
                    )
                )
            }
            else -> if (Timber.treeCount > 0) {
                // The message is logged only when a Timber tree is planted. Nothing navigates and
                // no exception is thrown.
                Timber.e(null as Throwable?, "No action for $p?.type!!!")
            }
        }
    }
}
