package api.attendance

import com.google.gson.annotations.SerializedName

/**
 * One selectable month.
 */
data class ApiMonthOption(
        @SerializedName("option_value") val optionValue: String = "",
        @SerializedName("option_label") val optionLabel: String = "",
        @SerializedName("month") val month: Int = 0,
        @SerializedName("year") val year: Int = 0
) {

    /**
     * Month and year are carried over for the month spinner.
     */
    fun toDomain(): MonthOption {
        return MonthOption(
                optionValue = optionValue,
                optionLabel = optionLabel,
                month = month,
                year = year
        )
    }

}
