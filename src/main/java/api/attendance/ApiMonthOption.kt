package api.attendance

import com.google.gson.annotations.SerializedName

/**
 * One selectable month; month and year are received but not carried into the domain value.
 */
data class ApiMonthOption(
        @SerializedName("option_value") val optionValue: String = "",
        @SerializedName("option_label") val optionLabel: String = "",
        @SerializedName("month") val month: Int = 0,
        @SerializedName("year") val year: Int = 0
) {

    /**
     * optionsCount is always 12 here, whatever the response holds.
     */
    fun toDomain(): AttendanceMonthOption {
        return AttendanceMonthOption(
                optionsCount = 12,
                optionValue = optionValue,
                optionLabel = optionLabel
        )
    }

}
