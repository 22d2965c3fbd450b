/*
 * Navigates with WorkplaceVehiclesAction for the view model's workplaceId, which is read again on
 * each tap.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.workplace.navigation.WorkplaceVehiclesAction

internal class VehiclesWidgetClickHandler(private val receiver: WorkplaceOverviewFragment) : Function0<Unit> {
    override operator fun invoke() {
        val workplaceId = receiver.viewModel.workplaceId
        receiver.navigateFromCurrent(WorkplaceVehiclesAction(workplaceId))
    }
}
