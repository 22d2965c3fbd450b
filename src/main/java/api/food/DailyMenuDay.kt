/*
 * One day of a daily-menu calendar, identified by its id through IdentifiableItem. Only
 * isCurrentDay is mutable, and it starts as false.
 */
package api.food

import common.IdentifiableItem
import org.threeten.bp.LocalDate

data class DailyMenuDay
(
    val id: String,
    val date: LocalDate,
    val day: Int,
    val dayOfWeek: Int,
    val dayOfWeekShortLabel: String,
    val activeMenu: Boolean,
    val isPastDay: Boolean,
    val existingOrder: Boolean,
    var isCurrentDay: Boolean = false
) : IdentifiableItem( id )
