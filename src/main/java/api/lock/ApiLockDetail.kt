/*
 * Turns a lock's JSON detail into a LockDetail model, with a nested controller and icon that each
 * convert themselves. The outer toModel calls the nested toModel methods and fills gaps with
 * defaults, so callers get a model even when the icon or its identifier is absent.
 */
package api.lock

import com.lorsano.app.services.locks.model.ControllerType
import com.lorsano.app.services.locks.model.IconIdentifier
import com.google.gson.annotations.SerializedName

data class ApiLockDetail(
    @SerializedName("id")
    var id: String,
    @SerializedName("workplace_id")
    var workplaceId: String,
    @SerializedName("controller")
    var controller: ApiLockController?,
    @SerializedName("icon")
    var icon: ApiLockIcon?,
    @SerializedName("allow_gate_settings")
    var allowGateSettings: Boolean,
    @SerializedName("allow_time_settings")
    var allowTimeSettings: Boolean,
    @SerializedName("phone_number")
    var phoneNumber: String?,
    @SerializedName("description")
    var description: String,
    @SerializedName("trigger_url")
    var triggerUrl: String?,
) {

    data class ApiLockIcon(
        @SerializedName("color")
        val color: String? = "",
        @SerializedName("identifier")
        val identifier: IconIdentifier? = null,
    ) {
        /**
         * A null identifier falls back to DOOR, while color passes through unchanged, null or not.
         */
        fun toModel() = LockDetail.Icon(
            color = color,
            identifier = identifier ?: IconIdentifier.DOOR
        )

        override fun toString(): String {
            return "Icon(color=$color, identifier=$identifier)"
        }
    }

    data class ApiLockController(
        @SerializedName("state")
        val state: Int? = 0,
        @SerializedName("type")
        val type: ControllerType = ControllerType.SWITCH,
    ){

        /**
         * state is passed as is, so a null state stays null in the model.
         */
        fun toModel() =  LockDetail.Controller(
            state = state,
            type = type
        )

        override fun toString(): String {
            return "Controller(state=$state, type=$type)"
        }
    }

    /**
     * A null controller stays null, but a null icon becomes a default LockDetail.Icon; triggerUrl
     * is not passed to the model.
     */
    fun toModel() = LockDetail(
        id = id,
        workplaceId = workplaceId,
        controller = controller?.toModel(),
        icon = icon?.toModel() ?: LockDetail.Icon(),
        allowGateSettings = allowGateSettings,
        allowTimeSettings = allowTimeSettings,
        phoneNumber = phoneNumber,
        description = description
    )
}
