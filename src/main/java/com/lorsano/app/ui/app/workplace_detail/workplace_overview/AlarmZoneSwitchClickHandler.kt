/*
 * Handles an alarm zone switch tap by writing fields on the fragment, then either calling
 * changeAlarmZoneState at once or first opening the user authentication bottom sheet.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import androidx.navigation.ActionOnlyNavDirections
import com.lorsano.app.services.locks.model.AlarmZoneType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState

internal class AlarmZoneSwitchClickHandler(private val receiver: WorkplaceOverviewFragment) :
    Function3<String, AlarmZoneType, GuardLockState, Unit> {
    override operator fun invoke(p1: String, p2: AlarmZoneType, p3: GuardLockState) {
        // Set on every call, even for a state that matches neither branch below.
        receiver.hideDateFilter = true
        when (p3) {
            GuardLockState.NOT_GUARDED -> {
                /** Evacuation alarm zones are switched without
                 * the user authentication dialog.
                 */
                if (p2 != AlarmZoneType.EVACUATION) {
                    // These fields are written before navigating, and the other way round from
                    // GuardSwitchClickHandler: here pendingTitle holds the zone string and
                    // guardLockState is null.
                    receiver.pendingTitle = p1
                    receiver.guardLockState = null
                    receiver.hideSectionTitles = p3.value
                    receiver.navigateFromCurrent(ActionOnlyNavDirections(R.id.actionOverviewFragmentToUserAuthenticationBottomSheetFragment))
                } else {
                    receiver.viewModel.changeAlarmZoneState(p1, p3.value)
                }
            }
            GuardLockState.GUARDED -> {
                receiver.viewModel.changeAlarmZoneState(p1, p3.value)
            }
            else -> {}
        }

    }
}
