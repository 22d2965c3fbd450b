/*
 * Navigates with WorkplacePersonsAction, using the view model's workplaceId as read at tap time.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.workplace.navigation.WorkplacePersonsAction

internal class PersonsWidgetClickHandler(private val receiver: WorkplaceOverviewFragment) : Function0<Unit> {
    override operator fun invoke() {
        receiver.navigateFromCurrent(WorkplacePersonsAction(receiver.viewModel.workplaceId))
    }
}
