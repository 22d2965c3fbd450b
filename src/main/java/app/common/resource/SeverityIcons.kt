/*
 * Turns event data into Android resource ids: drawables for trend, severity and checkbox state,
 * and a colour for severity. Each function is a pure when lookup with a fallback branch.
 */
package app.common.resource

import com.lorsano.app.services.events.model.SeverityIdentifier
import com.lorsano.app.standalone.R

/**
 * Returns the up arrow icon for true, otherwise the down arrow icon.
 */
fun getTrendArrowIcon(increaseSignDown: Boolean): Int {
    // True yields the up arrow, despite the parameter name suggesting a downward sign.
    return if (increaseSignDown) {
        R.drawable.ic_streamline_icon_arrow_up_1

    } else {
        R.drawable.ic_streamline_icon_arrow_down_1
    }
}

fun getSeverityIcon(severity: SeverityIdentifier?): Int {
    // A null or unrecognised severity falls back to the fatal icon.
    return when (severity) {
        SeverityIdentifier.INFO -> R.drawable.ic_check_circle_1_green
        SeverityIdentifier.WARNING -> R.drawable.ic_warning_warn_alert_orange
        else -> R.drawable.ic_fatal_warn_alert_1
    }
}

/**
 * Blue marks a correct event, gray an incorrect one; filled means acknowledged, outline means not
 * acknowledged.
 */
fun getCheckboxIcon(correctEvent: Boolean, acknowledged: Boolean): Int {
    // The first three branches are mutually exclusive, leaving only incorrect and unacknowledged
    // for else; for example, false and false give the gray outline.
    return when {
        correctEvent && !acknowledged -> R.drawable.ic_checkbox_circle_blue_outline
        correctEvent && acknowledged -> R.drawable.ic_checkbox_circle_blue
        !correctEvent && acknowledged -> R.drawable.ic_checkbox_circle_gray
        else -> R.drawable.ic_checkbox_circle_gray_outline
    }
}

/**
 * Returns a colour resource id, which must be resolved through a Context before it is used as a
 * colour. A null or unknown severity gives red.
 */
fun getSeverityColor(severity: SeverityIdentifier?): Int {
    return when (severity) {
        SeverityIdentifier.INFO -> R.color.green_icon
        SeverityIdentifier.WARNING -> R.color.yellow
        else -> R.color.red
    }
}
