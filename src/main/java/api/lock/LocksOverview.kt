/*
 * Groups nullable lock details, alarm zones and a guard controller with a showSwitch flag; the
 * outer class has no defaults, so every field must be given.
 */
package api.lock

import com.lorsano.app.services.locks.model.AlarmZoneType
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState

data class LocksOverview(
    val locks: List<LockDetail>?,
    val alarmZones: List<AlarmZone>?,
    val guardController: GuardController?,
    val showSwitch: Boolean,
) {
    /**
     * isOnlyOneLock, isLast and isDisabled are var and default to false, so they can be set after
     * construction; the other fields stay fixed.
     */
    data class AlarmZone(
        val id: String = "",
        val description: String = "",
        val state: GuardLockState = GuardLockState.GUARDED,
        val type: AlarmZoneType = AlarmZoneType.SECURITY_ALARM,
        val hasPermission: Boolean = false,
        var isOnlyOneLock : Boolean = false,
        var isLast : Boolean = false,
        var isDisabled : Boolean = false,
    )

    data class GuardController(
        val isPartiallyGuarded: Boolean = false,
        val canGuardAll: Boolean = false,
        val isGuarded: Boolean = false,
    )
}
