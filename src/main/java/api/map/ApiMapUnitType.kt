/*
 * Gson-parsed unit type with an id and optional label, turned into the app's MapUnit by toMapUnit.
 */
package api.map

import com.lorsano.app.services.map.model.MapUnit
import com.google.gson.annotations.SerializedName

data class ApiMapUnitType(
    @SerializedName("id")
    private var id: String,
    @SerializedName("label")
    private var label: String?
) {
    fun toMapUnit() = MapUnit(
        id = id,
        label = label
    )
}
