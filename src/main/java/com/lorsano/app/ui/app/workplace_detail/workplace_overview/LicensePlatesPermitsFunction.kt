/*
 * Opens the license plate permits screen from the current destination, passing the view model's
 * workplace id as the only argument.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.workplace.navigation.ActionWorkplaceOverviewFragmentToLicensePlatePermitsFragment

internal class LicensePlatesPermitsFunction(
    private val receiver: WorkplaceOverviewFragment
) : () -> Unit {
    override fun invoke() {
        receiver.navigateFromCurrent(
            ActionWorkplaceOverviewFragmentToLicensePlatePermitsFragment(receiver.viewModel.workplaceId),
        )
    }
}
