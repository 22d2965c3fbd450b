package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import navigation.WorkplaceEventsAction

internal class EventsWidgetClickHandler(private val receiver: WorkplaceOverviewFragment) : Function1<String, Unit> {
    override operator fun invoke(p1: String) {
        val workplaceId = receiver.viewModel.workplaceId
        // The clicked widget's id is passed along with the workplace id; the third argument is
        // left null.
        receiver.navigateFromCurrent(WorkplaceEventsAction(workplaceId, p1, null))
    }
}
