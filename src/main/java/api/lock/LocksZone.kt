/*
 * Pairs an id, number and description with a list of lock details.
 */
package api.lock

data class LocksZone(
    val id: String = "",
    val number: Int = 0,
    val lockDetails: List<LockDetail> = emptyList(),
    val description: String = "",
)
