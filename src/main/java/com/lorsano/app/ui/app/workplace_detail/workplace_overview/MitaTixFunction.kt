/*
 * Opens the MitaTix screen from the current destination, passing the view model's workplace id as
 * the only argument.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.workplace.navigation.ActionWorkplaceOverviewFragmentToMitaTixFragment

internal class MitaTixFunction(
    private val receiver: WorkplaceOverviewFragment
) : () -> Unit {
    override fun invoke() {
        receiver.navigateFromCurrent(
            ActionWorkplaceOverviewFragmentToMitaTixFragment(receiver.viewModel.workplaceId),
        )
    }
}
