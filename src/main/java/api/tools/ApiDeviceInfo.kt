/*
 * Carries one device's JSON fields and maps them to two domain shapes: a pairing state and a
 * fuller device info.
 */
package api.tools

import com.google.gson.annotations.SerializedName

data class ApiDeviceInfo(
    @SerializedName("id")
    private val id: String? = null,

    @SerializedName("is_paired")
    private val isPaired: Boolean = false,

    @SerializedName("has_right_for_pair")
    private val hasRightForPair: Boolean = false,

    @SerializedName("storage_item")
    private val storageItem: String? = null
) {
    /**
     * Leaves out storageItem; both flags are false unless the JSON set them.
     */
    fun toPairingState(): IBeaconDeviceBase {
        return IBeaconDeviceBase(
            id = id,
            paired = isPaired,
            hasRightForPair = hasRightForPair
        )
    }

    /**
     * Passes all four fields through, so a null id or storageItem reaches IBeaconDeviceInfo
     * unchanged.
     */
    fun toDeviceInfo(): IBeaconDeviceInfo {
        return IBeaconDeviceInfo(
            id = id,
            storageItem = storageItem,
            paired = isPaired,
            hasRightForPair = hasRightForPair
        )
    }
}
