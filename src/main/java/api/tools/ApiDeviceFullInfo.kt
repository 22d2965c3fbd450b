/*
 * Holds a typed device payload from JSON and maps it to IBeaconDeviceFullInfo, yielding null when
 * data is absent.
 */
package api.tools

import com.google.gson.annotations.SerializedName

data class ApiDeviceFullInfo(
    @SerializedName("type")
    private var type: String? = null,

    @SerializedName("data")
    private var data: ApiDeviceInfo? = null
) {
    fun toDomain() = data?.toDeviceInfo()?.let { IBeaconDeviceFullInfo(type, it) }
}
