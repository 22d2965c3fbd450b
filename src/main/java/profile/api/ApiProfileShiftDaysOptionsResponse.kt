/*
 * Holds the Gson-mapped shift-day options payload and turns it into the domain
 * ProfileShiftDaysOptionsResponse. Each wire option, and the default option, maps field for field
 * to a ProfileShiftDaysOption. toShiftDaysOptions then finds the default within the list so a
 * picker can preselect it.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiProfileShiftDaysOptionsResponse(
    @SerializedName("options") private val options: List<Option> = emptyList(),
    @SerializedName("default_option") private val defaultOption: DefaultOption? = null,
) {

    data class Option(
        @SerializedName("label") private val label: String = "",
        @SerializedName("type_shift_id") private val typeShiftId: String = "",
        @SerializedName("date") private val date: String = "",
        @SerializedName("id") private val id: String = "",
    ) {

        fun getTypeShiftId(): String {
            return typeShiftId
        }

        fun getDate(): String {
            return date
        }

        fun toProfileShiftDaysOption(): ProfileShiftDaysOption = ProfileShiftDaysOption(
            label = label,
            typeShiftId = typeShiftId,
            date = date,
            id = id,
        )
    }

    /**
     * Mirrors Option's fields; its getters let toShiftDaysOptions compare it against the list
     * entries.
     */
    data class DefaultOption(
        @SerializedName("label") private val label: String = "",
        @SerializedName("type_shift_id") private val typeShiftId: String = "",
        @SerializedName("date") private val date: String = "",
        @SerializedName("id") private val id: String = "",
    ) {

        fun getTypeShiftId(): String {
            return typeShiftId
        }

        fun getDate(): String {
            return date
        }

        fun toProfileShiftDaysOption(): ProfileShiftDaysOption = ProfileShiftDaysOption(
            label = label,
            typeShiftId = typeShiftId,
            date = date,
            id = id,
        )
    }

    fun toShiftDaysOptions(): ProfileShiftDaysOptionsResponse {
        val optionsDomain = options.map { it.toProfileShiftDaysOption() }
        // The default is matched on shift type id and date only, never on id or label. With no
        // default or no match, indexOfFirst gives -1, which becomes 0. Example: options [(t1, d1),
        // (t1, d2)] with default (t1, d2) give index 1, while a default (t2, d2) yields 0.
        val defaultIndex = options.indexOfFirst {
            defaultOption?.getTypeShiftId() == it.getTypeShiftId() && defaultOption.getDate() == it.getDate()
        }
        return ProfileShiftDaysOptionsResponse(
            options = optionsDomain,
            defaultOption = defaultOption?.toProfileShiftDaysOption(),
            defaultSelectedIndex = if (defaultIndex < 0) 0 else defaultIndex,
        )
    }
}
