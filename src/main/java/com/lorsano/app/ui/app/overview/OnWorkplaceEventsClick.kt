/*
 * Opens the events screen with the two tapped strings passed in order as the first and second
 * arguments and the third left null.
 */
package com.lorsano.app.ui.app.overview

import app.navigation.overview.ActionDashboardToEvents

class OnWorkplaceEventsClick(
    private val receiver: Any?,
) : Function2<String, String, Unit> {

    override fun invoke(p: String, t: String) {
        val receiver = this.receiver as OverviewFragment
        receiver.navigateFromCurrent(
            ActionDashboardToEvents(
                p,
                t,
                null
            )
        )
    }
}
