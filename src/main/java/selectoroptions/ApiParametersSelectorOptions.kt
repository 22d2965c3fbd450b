/*
 * Maps a paged JSON list of selector options through Gson, with a next link and a cursor, and
 * converts each result into a ParametersSelectorOption.
 */
package selectoroptions

import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.services.workplaces.model.detail.TypeUnit
import com.google.gson.annotations.SerializedName

data class ApiParametersSelectorOptions(
    @SerializedName("next") val next: String? = null,
    @SerializedName("next_cursor") val nextCursor: String? = null,
    @SerializedName("results") val results: List<ApiResult> = emptyList()
) {
    data class ApiResult(
        @SerializedName("id") var id: String,
        @SerializedName("label") var label: String,
        @SerializedName("blocked") var blocked: Boolean = false,
        @SerializedName("help_text") var helpText: String? = null,
        @SerializedName("type_unit") var typeUnit: String? = null
    ) {
        /**
         * typeUnit is matched against each TypeUnit value, and the first match is used. A null or
         * unknown string gives a null typeUnit rather than an error. For example, a type_unit that
         * no TypeUnit value equals yields null.
         */
        fun toSelectorOption(): ParametersSelectorOption = ParametersSelectorOption(
            id = id,
            label = label,
            helpText = helpText,
            blocked = blocked,
            typeUnit = typeUnit?.let { type ->
                TypeUnit.values().firstOrNull { it.value == type }
            }
        )
    }
}
