/*
 * Gson response listing vehicle-type options alongside those already selected;
 * buildSelectableOptions merges the two lists into TypeVehicleTag items for a selectable list.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class DiaryTypeVehiclesOptions(
    @SerializedName("selected") private val selected: List<Selected> = emptyList(),
    @SerializedName("options") private val options: List<Option> = emptyList()
) {

    data class Selected(
        @SerializedName("id") val id: String = "",
        @SerializedName("label") val label: String = ""
    )

    data class Option(
        @SerializedName("id") val id: String = "",
        @SerializedName("label") val label: String = ""
    )

    /**
     * Output order follows options; selected entries whose id matches no option are dropped, and
     * duplicate options stay duplicated.
     */
    fun buildSelectableOptions(): ArrayList<TypeVehicleTag> {
        val includedIds = selected.map { it.id }

        return ArrayList(options.map { opt ->
            val inSelected = includedIds.any { it == opt.id }
            TypeVehicleTag(
                tagId = opt.id,
                label = opt.label,
                selected = inSelected
            )
        })
    }

    override fun toString(): String = "ApiDiaryTypeVehiclesOptions(selected=$selected, options=$options)"
}
