/*
 * iBeacon device info that passes its id and pairing flags to IBeaconDeviceBase, keeps its own
 * copies for the overridden getters, and adds an optional storageItem.
 */
package api.tools

data class IBeaconDeviceInfo(
    private val id: String?,
    val storageItem: String?,
    private val paired: Boolean,
    private val hasRightForPair: Boolean
) : IBeaconDeviceBase(id = id, paired = paired, hasRightForPair = hasRightForPair) {
    override fun getId(): String? {
        return id
    }

    override fun isPaired(): Boolean {
        return paired
    }

    override fun getHasRightForPair(): Boolean {
        return hasRightForPair
    }

    // Hashes id, paired, hasRightForPair, storageItem in that order, unlike the constructor order
    override fun hashCode(): Int {
        // A null id hashes as 0; for example, a null id with paired true, hasRightForPair false
        // and a null storageItem gives 1, then 31, then 31*31 = 961.
        var result = id?.hashCode() ?: 0
        result = result * 31 + if (paired) 1 else 0
        result = result * 31 + if (hasRightForPair) 1 else 0
        result = result * 31 + (storageItem?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IBeaconDeviceInfo(id=$id, paired=$paired, hasRightForPair=$hasRightForPair, storageItem=$storageItem)"
    }


}
