/*
 * Holds a cargo record read from JSON under the keys shown and turns it into app models.
 */
package app.api.dto2

import com.google.gson.annotations.SerializedName

data class ApiCargo(
    @SerializedName("id")
    val id: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("direction")
    val direction: Int
) {
    fun toCargo(): Cargo =
        Cargo(
            id = id,
            description = description,
            direction = direction
        )

    /**
     * Direction is dropped here, and the description becomes the item's name.
     */
    fun toEntity(): ParameterSelectItem =
        ParameterSelectItem(
            id = id,
            name = description
        )
}
