/*
 * Gson model of one shift option with empty-string and zero defaults for absent fields;
 * toProfileShiftOption copies each field unchanged into ProfileShiftOption.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiProfileShiftOption(
    @SerializedName("id") private val id: String = "",
    @SerializedName("name") private val name: String = "",
    @SerializedName("time_from") private val timeFrom: String = "",
    @SerializedName("hours") private val hours: Int = 0,
) {

    fun toProfileShiftOption(): ProfileShiftOption = ProfileShiftOption(
        id = id,
        name = name,
        timeFrom = timeFrom,
        hours = hours,
    )
}
