/*
 * Maps a lock's time schedule from JSON into LockTimeSettings. The schedule holds an edit flag, a
 * label, the scheduled settings and a list of action options. Each nested type converts itself,
 * and the outer toModel maps both lists. The outer class is not a data class, so equals and
 * hashCode are written by hand over all four fields.
 */
package api.lock

import com.google.gson.annotations.SerializedName

class ApiLockTimeSettings(

    @SerializedName("can_edit") val canEdit: Boolean = false,
    @SerializedName("label") val label: String = "",
    @SerializedName("settings") val settings: List<ApiLockTimeSetting> = listOf(),
    @SerializedName("actions_options") val actionsOptions: List<ApiLockActionOption> = listOf()
) {

    data class ApiLockActionOption(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("label") val label: String = "",
    ){
        fun toModel() = LockTimeSettings.ActionsOptions(
            id = id,
            label = label
        )

        override fun toString(): String {
            return "ApiActionsOptions(id=$id, label=$label)"
        }
    }

    data class ApiLockTimeSetting(
        @SerializedName("action") val action: Int = 0,
        @SerializedName("active") val active: Boolean = false,
        @SerializedName("days") val days: List<Int> = listOf(),
        @SerializedName("time") val time: String = ""
    ){
        /**
         * Arguments are passed by name, so their order here differs from the constructor's without
         * effect; days and time pass through unchanged.
         */
        fun toModel() = LockTimeSettings.Setting(
            action = action,
            time = time,
            days = days,
            active = active
        )

        override fun toString(): String {
            return "Setting(action=$action, active=$active, days=$days, time=$time)"
        }
    }

    /**
     * settings is copied into a mutable list, unlike actionsOptions, which stays a plain List.
     */
    fun toModel() = LockTimeSettings(
        canEdit = canEdit,
        label = label,
        settings = settings.map { it.toModel() }.toMutableList(),
        actionsOptions = actionsOptions.map { it.toModel() }
    )

    override fun toString(): String {
        return "ApiLockTimeSettings(" +
                "canEdit=$canEdit, " +
                "label=$label, " +
                "settings=$settings, " +
                "actionsOptions=$actionsOptions)"
    }

    /**
     * Two instances are equal when all four fields match; the lists are compared element by
     * element using the nested data classes' equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiLockTimeSettings) return false

        if (canEdit != other.canEdit) return false
        if (label != other.label) return false
        if (settings != other.settings) return false
        if (actionsOptions != other.actionsOptions) return false

        return true
    }

    /**
     * Starts from 1 when canEdit is true and 0 otherwise, then folds in each field as 31*result
     * plus its hash. With canEdit true, the next step gives 31 + label.hashCode().
     */
    override fun hashCode(): Int {
        var result = if (canEdit) 1 else 0
        result = 31 * result + label.hashCode()
        result = 31 * result + settings.hashCode()
        result = 31 * result + actionsOptions.hashCode()
        return result
    }
}
