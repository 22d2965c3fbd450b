package app.api.models

import com.lorsano.app.services.workplaces.model.detail.TypeUnit
import com.google.gson.annotations.SerializedName

data class ApiUnit(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("type_unit_identifier")
    val typeUnit: String? = null
) {

    /**
     * first throws NoSuchElementException when the identifier matches no TypeUnit; a null
     * identifier gives null.
     */
    fun toUnit() = Document.Unit(
        id = id,
        label = label,
        typeUnit = typeUnit?.let { identifier ->
            TypeUnit.values().first { it.value == identifier }
        }
    )
}
