/*
 * Opens the events screen with all three arguments null. The tapped string is not used.
 */
package com.lorsano.app.ui.app.overview

import app.navigation.overview.ActionDashboardToEvents

class OnLastEventClick(
    private val receiver: Any?
) : Function1<String, Unit> {

    override fun invoke(p: String) {
        val receiver = this.receiver as OverviewFragment
        receiver.navigateFromCurrent(ActionDashboardToEvents(null, null, null))
    }

}
