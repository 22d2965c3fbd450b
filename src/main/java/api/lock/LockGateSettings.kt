/*
 * Holds a settings type with its list of choices; lockId is a var and can be assigned after
 * construction.
 */
package api.lock

data class LockGateSettings(
    val type: String = "",
    val choices: List<Choice> = listOf(),
    var lockId: String = "",
) {
    data class Choice(
        val id: String = "",
        val label: String = "",
    )
}
