/*
 * Holds a Gson-parsed refund option and copies it field by field into ProfileRefundOption.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiProfileRefundOption(
    @SerializedName("description") val description: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("fixed") val fixed: Boolean = false,
    @SerializedName("unit") val unit: String? = null,
) {
    /**
     * Unlike the strings, unit stays nullable and defaults to null rather than to an empty string.
     */
    fun toRefundOption() : ProfileRefundOption = ProfileRefundOption(
        id = id,
        description = description,
        unit = unit,
        fixed = fixed,
    )
}
