/*
 * Holds an edit flag, a label, a mutable list of setting entries, action options and a lock id.
 */
package api.lock

data class LockTimeSettings(
    val canEdit: Boolean = false,
    val label: String = "",
    val settings: MutableList<Setting> = ArrayList(),
    val actionsOptions: List<ActionsOptions> = emptyList(),
    var lockId: String = ""
) {
    /**
     * action, days and time are var, so an entry can be changed in place; active cannot.
     */
    data class Setting(
        var action: Int = 0,
        val active: Boolean = false,
        var days: List<Int> = emptyList(),
        var time: String = ""
    )

    data class ActionsOptions(
        val id: Int = 0,
        val label: String = ""
    )
}
