/*
 * Opens the tapped person's overview only when the fragment's header is present and reports
 * persons; a null header or a false result ignores the tap.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.workplace.navigation.ActionWorkplaceOverviewFragmentToPersonOverviewFragment

internal class WorkplacePersonClickHandler(private val receiver: WorkplaceOverviewFragment) : Function1<String, Unit> {
    override operator fun invoke(p1: String) {
        if (receiver.header?.hasPersons() == true) {
            val workplaceDescriptor = receiver.viewModel.workplaceDescriptor
            // Passes the workplaceDescriptor, not the workplaceId, together with the tapped person
            // string.
            receiver.navigateFromCurrent(ActionWorkplaceOverviewFragmentToPersonOverviewFragment(workplaceDescriptor, p1))
        }
    }
}
