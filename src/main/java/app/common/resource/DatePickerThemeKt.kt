/*
 * Maps each date picker theme to a selector drawable, a bordered background drawable and a
 * selected-day color, and chooses that theme from a workplace's active and up-to-date flags
 * together with the selected option. Callers resolve a theme first, then pass it to the three
 * lookups. Each lookup is a when expression over all four themes, so a new theme needs a branch in
 * every one.
 */
package app.common.resource

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.services.date_picker.model.DatePickerSelectionIdentifier
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.DatePickerTheme

@DrawableRes
fun getSelectorRes(theme: DatePickerTheme): Int =
    when (theme) {
        DatePickerTheme.GREEN -> R.drawable.calendar_bg_selector_green
        DatePickerTheme.RED -> R.drawable.calendar_bg_selector_red
        DatePickerTheme.ORANGE -> R.drawable.calendar_bg_selector_orange
        DatePickerTheme.GRAY -> R.drawable.calendar_bg_selector_gray
    }
@DrawableRes
fun getBackgroundRes(theme: DatePickerTheme): Int =
    when (theme) {
        DatePickerTheme.GREEN -> R.drawable.background_round_date_white_borders_green
        DatePickerTheme.RED -> R.drawable.background_round_date_white_borders_red
        DatePickerTheme.ORANGE -> R.drawable.background_round_date_white_borders_orange
        DatePickerTheme.GRAY -> R.drawable.background_round_date_white_borders_gray
    }
@ColorRes
fun getDayColorRes(theme: DatePickerTheme): Int =
    when (theme) {
        DatePickerTheme.GREEN -> R.color.calendar_selected_day_green_bg
        DatePickerTheme.RED -> R.color.calendar_selected_day_red_bg
        DatePickerTheme.ORANGE -> R.color.calendar_selected_day_orange_bg
        DatePickerTheme.GRAY -> R.color.calendar_selected_day_gray_bg
    }
// Picks the theme from the workplace state and whether the selected option is a predefined range.
fun resolveTheme(
    selectedOptionIdentifier: DatePickerSelectionIdentifier?,
    workplace: DatePickerInitValues.Workplace?
): DatePickerTheme {
    // Null, or any identifier outside these nine, counts as a custom selection.
    val isKnownOption = when (selectedOptionIdentifier) {
        DatePickerSelectionIdentifier.TODAY,
        DatePickerSelectionIdentifier.ALL,
        DatePickerSelectionIdentifier.THIS_WEEK,
        DatePickerSelectionIdentifier.LAST_7_DAYS,
        DatePickerSelectionIdentifier.THIS_MONTH,
        DatePickerSelectionIdentifier.THIS_YEAR,
        DatePickerSelectionIdentifier.LAST_TWO_HOURS,
        DatePickerSelectionIdentifier.LAST_ONE_HOUR,
        DatePickerSelectionIdentifier.TODAY_AND_YESTERDAY
        -> true

        else -> false
    }

    // Branches are tried in order and the first match wins; for example, an active workplace with
    // stale data is RED whatever the option, while an active, up-to-date workplace with a custom
    // option falls through to the !isKnownOption branch and gets ORANGE.
    return when {
        workplace != null && workplace.active && workplace.upToDateData && isKnownOption ->
            DatePickerTheme.GREEN

        workplace != null && workplace.active && !workplace.upToDateData ->
            DatePickerTheme.RED

        workplace != null && !workplace.active && !isKnownOption ->
            DatePickerTheme.ORANGE

        workplace != null && !workplace.active && isKnownOption ->
            DatePickerTheme.GRAY

        // Reached only by a null workplace, or by an active, up-to-date workplace with a custom
        // option.
        !isKnownOption ->
            DatePickerTheme.ORANGE

        // Only a null workplace with a known option arrives here.
        workplace == null ->
            DatePickerTheme.GRAY

        else ->
            DatePickerTheme.GRAY
    }
}
