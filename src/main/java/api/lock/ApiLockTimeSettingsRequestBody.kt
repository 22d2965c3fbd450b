/*
 * Builds the JSON body that sends a list of time settings, where each entry carries an action, a
 * time, a list of days and an active flag. Neither class is a data class, so toString, equals and
 * hashCode are written by hand. Two entries are equal only when all four fields match.
 */
package api.lock

import com.google.gson.annotations.SerializedName

class ApiLockTimeSettingsRequestBody (
    @SerializedName("settings")
    var settings: MutableList<ApiLockTimeSettingRequest> = mutableListOf()
) {

    override fun toString(): String {
        return "ApiLockTimeSettingsRequestBody(settings=$settings)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiLockTimeSettingsRequestBody) return false

        if (settings != other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        return settings.hashCode()
    }

    /**
     * The fields are var, so an entry can be changed after it is built, and its hashCode then
     * changes too; this matters if the entry sits in a hash-based collection.
     */
    class ApiLockTimeSettingRequest(
        @SerializedName("action")
        var action: Int = 0,
        @SerializedName("time")
        var time: String = "",
        @SerializedName("days")
        var days: List<Int> = listOf(),
        @SerializedName("active")
        var active: Boolean = true,
    ) {
        override fun toString(): String {
            return "Setting(action=$action, days=$days, time=$time, active=$active)"
        }

        /**
         * For action 2, the first step gives 31*2 + days.hashCode(); time and then active (1 or 0)
         * are folded in the same way.
         */
        override fun hashCode(): Int {
            var result = action
            result = 31 * result + days.hashCode()
            result = 31 * result + time.hashCode()
            result = 31 * result + (if (active) 1 else 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApiLockTimeSettingRequest) return false

            if (action != other.action) return false
            if (days != other.days) return false
            if (time != other.time) return false
            if (active != other.active) return false

            return true
        }
    }

}
