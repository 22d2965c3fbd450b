/*
 * Opens the event detail bottom sheet for the tapped event id, passing along the view model's
 * current top event ids and total top event count.
 */
package com.lorsano.app.ui.app.overview

import app.navigation.overview.ActionOverviewToEventsDetailBottom

class OnEventClick(
    private val receiver: Any?,
) : Function1<String, Unit> {

    override fun invoke(p: String) {
        val receiver = this.receiver as OverviewFragment
        // Before the view model holds values, the count falls back to 0 and the id list to an
        // empty array.
        val topEventCount = receiver.viewModel.topEventsCount.value ?: 0L
        val eventIds = receiver.viewModel.topEventIds.value?.toTypedArray() ?: emptyArray()
        receiver.navigateFromCurrent(
            ActionOverviewToEventsDetailBottom(
                p,
                eventIds,
                topEventCount,
                true,
                null,
                null,
                null
            )
        )
    }
}
