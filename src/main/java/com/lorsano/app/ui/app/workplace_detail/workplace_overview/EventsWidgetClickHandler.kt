package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.workplace.navigation.ActionWorkplaceOverviewFragmentToEventsFragment

internal class EventsWidgetClickHandler(private val receiver: WorkplaceOverviewFragment) : Function1<String, Unit> {
    override operator fun invoke(p1: String) {
        val workplaceId = receiver.viewModel.workplaceId
        // The events screen of this workplace (the destination's action takes the workplace id only).
        receiver.navigateFromCurrent(ActionWorkplaceOverviewFragmentToEventsFragment(workplaceId))
    }
}
