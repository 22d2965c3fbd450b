/*
 * Holds an upload response's status and units, both nullable, and converts each unit with toUnit
 * into a UnitUploadDocument.
 */
package app.api.models

import com.google.gson.annotations.SerializedName

data class ApiUnitUploadDocument(

        @SerializedName("status")
        var status: String? = null,
        @SerializedName("units")
        var units: List<ApiUnit>? = null

) {
    /**
     * A null units list stays null rather than becoming empty.
     */
    fun toUnitUploadDocument() = UnitUploadDocument(
        status = status,
        units = units?.map { it.toUnit() }
    )
}
