/*
 * Formats one detected iBeacon as its datetime, parsed by DateUtils and printed as 24-hour
 * HH:mm:ss in the US locale, then " - " and its tag, for example 14:05:09 - tag.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import app.listeners.IBeacon
import app.common.resource.DateUtils
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

internal object IBeaconTimeFormatter : Function1<IBeacon, CharSequence> {

    override fun invoke(it: IBeacon): CharSequence {
        val date = DateUtils.parseIsoDateTimeMicros(it.datetime)
        return "${
            DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US).format(date)
        } - ${it.tag}"
    }
}
