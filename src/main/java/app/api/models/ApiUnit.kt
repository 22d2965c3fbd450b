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
     * An identifier that matches no TypeUnit, like a null identifier, gives null.
     */
    fun toUnit() = Document.Unit(
        id = id,
        label = label,
        typeUnit = typeUnit?.let { identifier ->
            TypeUnit.values().firstOrNull { it.value == identifier }
        }
    )
}
