/*
 * Handles the guard switch: NOT_GUARDED goes through the user authentication bottom sheet, GUARDED
 * calls changeGuardState directly, and any other state only sets hideDateFilter.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import androidx.navigation.ActionOnlyNavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState

internal class GuardSwitchClickHandler(private val receiver: WorkplaceOverviewFragment) : Function1<GuardLockState, Unit> {
    override operator fun invoke(p1: GuardLockState) {
        receiver.hideDateFilter = true
        when (p1) {
            GuardLockState.NOT_GUARDED -> {
                // Same fields and sheet as AlarmZoneSwitchClickHandler, set the other way round:
                // guardLockState holds the state and pendingTitle is emptied.
                receiver.guardLockState = p1
                receiver.pendingTitle = ""
                receiver.navigateFromCurrent(ActionOnlyNavDirections(R.id.actionOverviewFragmentToUserAuthenticationBottomSheetFragment))
            }
            GuardLockState.GUARDED -> {
                receiver.viewModel.changeGuardState(p1.value)
            }
            else -> {}
        }

    }
}
