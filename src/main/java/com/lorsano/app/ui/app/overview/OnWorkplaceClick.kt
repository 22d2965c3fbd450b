/*
 * Opens the workplace overview for the tapped id, passing every workplace id the view model
 * currently holds as an array, or an empty array while that list has no value.
 */
package com.lorsano.app.ui.app.overview

import app.navigation.overview.ActionOverviewToWorkplaceOverview

class OnWorkplaceClick(
    private val receiver: Any?
) : Function1<String, Unit> {

    override fun invoke(p: String) {
        val receiver = this.receiver as OverviewFragment
        val workplaceIds = receiver.viewModel.workplaceIds.value?.toTypedArray() ?: emptyArray()
        receiver.navigateFromCurrent(
            ActionOverviewToWorkplaceOverview(
                p,
                workplaceIds
            )
        )
    }
}
