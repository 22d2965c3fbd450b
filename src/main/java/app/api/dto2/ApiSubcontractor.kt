/*
 * Holds a subcontractor read from JSON and turns it into a ParameterSelectItem for selection
 * lists.
 */
package app.api.dto2

import com.google.gson.annotations.SerializedName

data class ApiSubcontractor(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("client_identifier")
    val clientIdentifier: String? = ""
) {
    /**
     * A null name becomes an empty string, while a null identifier passes through unchanged.
     */
    fun toEntity(): ParameterSelectItem =
        ParameterSelectItem(
            id = id,
            name = name.orEmpty(),
            identifier = clientIdentifier
        )
}
