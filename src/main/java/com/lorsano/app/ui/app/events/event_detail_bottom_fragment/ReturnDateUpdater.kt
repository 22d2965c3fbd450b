/*
 * Date-picker callback that formats the chosen Calendar with
 * DateUtils.formatCalendarDateTimeMinutes and stores the result in the fragment's returnDate.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import java.util.Calendar
import app.common.resource.DateUtils

class ReturnDateUpdater(
    private val receiver: EventDetailBottomFragment
) : (Calendar) -> Unit {
    override fun invoke(calendar: Calendar) {
        receiver.returnDate = DateUtils.formatCalendarDateTimeMinutes(calendar)
    }
}
