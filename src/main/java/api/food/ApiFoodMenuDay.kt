/*
 * Parses one calendar day of the food menu from Gson JSON and turns it into a DailyMenuDay with a
 * real LocalDate. Every constructor parameter has a default, so Kotlin also gives the class a
 * no-argument constructor.
 */
package api.food

import app.common.resource.DateUtils
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import java.util.UUID

data class ApiFoodMenuDay(
    @SerializedName("date") val _date: String = "",
    @SerializedName("day") val day: Int = 0,
    @SerializedName("day_of_week") val dayOfWeek: Int = 0,
    @SerializedName("day_of_week_short_label") val dayOfWeekShortLabel: String = "",
    @SerializedName("active_menu") val activeMenu: Boolean = false,
    @SerializedName("existing_order") val existingOrder: Boolean = false,
    @SerializedName("is_past_day") val isPastDay: Boolean = false,
) {
    /**
     * Copies the flags and labels as they are; only the date string is converted.
     */
    fun toMenuDay(): DailyMenuDay {
        // Falls back to today when the API date cannot be parsed
        val parsedDate: LocalDate = try {
            DateUtils.parseIsoDate(_date)
        } catch (e: Exception) {
            // The broad catch absorbs any parse failure, and the date it uses is taken in the
            // device's system default zone.
            LocalDate.now(ZoneId.systemDefault())
        }
        // A new random UUID is made on every call, so mapping the same API day twice gives two
        // models with different ids.
        return DailyMenuDay(
            id = UUID.randomUUID().toString(),
            date = parsedDate,
            day = day,
            dayOfWeek = dayOfWeek,
            dayOfWeekShortLabel = dayOfWeekShortLabel,
            activeMenu = activeMenu,
            isPastDay = isPastDay,
            existingOrder = existingOrder,
        )
    }
}
