/*
 * Holds one lock's data: its ids, controller state and type, icon, flags for gate and time
 * settings, phone number and description. isLast is a var, so it can change after construction.
 */
package api.lock

import com.lorsano.app.services.locks.model.ControllerType
import com.lorsano.app.services.locks.model.IconIdentifier

data class LockDetail(
    val id: String = "",
    val workplaceId: String = "",
    val controller: Controller? = Controller(),
    val icon: Icon = Icon(),
    val allowGateSettings: Boolean = false,
    val allowTimeSettings: Boolean = false,
    val phoneNumber: String? = "",
    val description: String = "",
    var isLast: Boolean = false,
) {

    data class Icon(
        val color: String? = "",
        val identifier: IconIdentifier = IconIdentifier.DOOR,
    )

    /**
     * Both fields are nullable despite their defaults, so readers must handle a null state or
     * type.
     */
    data class Controller(
        val state: Int? = 0,
        val type: ControllerType? = ControllerType.SWITCH,
    )
}
