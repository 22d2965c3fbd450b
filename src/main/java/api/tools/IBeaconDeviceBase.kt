/*
 * Holds a beacon's id and pairing flags; the getters are open so subclasses can override what they
 * report.
 */
package api.tools

/** Pairing state of a tool's beacon device. */
open class IBeaconDeviceBase(
    private val id: String?,
    private val paired: Boolean,
    private val hasRightForPair: Boolean
) {
    open fun getId(): String? = id

    open fun isPaired(): Boolean = paired

    open fun getHasRightForPair(): Boolean = hasRightForPair
}
