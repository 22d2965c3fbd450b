/*
 * Triggers a lock from a button tap by calling lockTrigger with the fixed value 1 and the lock
 * string.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

internal class LocksButtonClickHandler(private val receiver: WorkplaceOverviewFragment) : Function1<String, Unit> {
    override operator fun invoke(p1: String) {
        receiver.viewModel.lockTrigger(1, p1)
    }
}
