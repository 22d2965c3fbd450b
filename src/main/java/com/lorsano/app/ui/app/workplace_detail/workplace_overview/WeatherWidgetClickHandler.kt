/*
 * Navigates with WorkplaceWeatherAction for the view model's workplaceId as it stands when tapped.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.workplace.navigation.WorkplaceWeatherAction

internal class WeatherWidgetClickHandler(private val receiver: WorkplaceOverviewFragment) : Function0<Unit> {
    override operator fun invoke() {
        receiver.navigateFromCurrent(WorkplaceWeatherAction(receiver.viewModel.workplaceId))
    }
}
