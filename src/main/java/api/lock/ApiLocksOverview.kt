package api.lock

import com.lorsano.app.services.locks.model.AlarmZoneType
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState
import com.google.gson.annotations.SerializedName

data class ApiLocksOverview(
    @SerializedName("locks") val locks: List<ApiLockDetail>? = emptyList(),
    @SerializedName("guard_controller") val guardController: GuardController? = null,
    @SerializedName("show_switch") val showSwitch: Boolean? = false,
    @SerializedName("alarm_zones") val alarmZones: List<AlarmZone>? = emptyList(),
) {

    /**
     * A null locks or alarmZones list stays null in the result rather than becoming empty; only
     * showSwitch gets a fallback, false.
     */
    fun toDomain(): LocksOverview = LocksOverview(
        locks = locks?.map(ApiLockDetail::toModel),
        alarmZones = alarmZones?.map(AlarmZone::toDomain),
        guardController = guardController?.toDomain(),
        showSwitch = showSwitch ?: false,
    )

    data class GuardController(
        @SerializedName("is_partially_guarded") val isPartiallyGuarded: Boolean = false,
        @SerializedName("can_guard_all") val canGuardAll: Boolean = false,
        @SerializedName("is_guarded") val isGuarded: Boolean = false,
    ) {
        fun toDomain(): LocksOverview.GuardController = LocksOverview.GuardController(
            isPartiallyGuarded = isPartiallyGuarded,
            canGuardAll = canGuardAll,
            isGuarded = isGuarded,
        )
    }

    data class AlarmZone(
        @SerializedName("id") val id: String = "",
        @SerializedName("description") val description: String = "",
        @SerializedName("state") val state: Boolean = false,
        @SerializedName("type") val type: Int = 0,
        @SerializedName("has_permission") val hasPermission: Boolean = false,
    ) {

        fun toDomain(): LocksOverview.AlarmZone {
            return LocksOverview.AlarmZone(
                id = id,
                description = description,
                state = getStateType(state),
                type = getTypeOfAlarm(type),
                hasPermission = hasPermission,
            )
        }

        /**
         * The raw boolean becomes one of two states: true gives GUARDED and false gives
         * NOT_GUARDED.
         */
        private fun getStateType(value: Boolean): GuardLockState {
            return if (value) GuardLockState.GUARDED else GuardLockState.NOT_GUARDED
        }

        /**
         * Only codes 1 and 5 have their own types. Any other code, including the default 0, falls
         * back to SECURITY_ALARM; for example, 3 maps to SECURITY_ALARM.
         */
        private fun getTypeOfAlarm(value: Int): AlarmZoneType {
            return when (value) {
                1 -> AlarmZoneType.FIRE_ALARM
                5 -> AlarmZoneType.EVACUATION
                else -> AlarmZoneType.SECURITY_ALARM
            }
        }
    }
}
