/*
 * Passes a lock switch change straight to lockTrigger, with the Int first and the lock string
 * second.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

internal class LocksSwitchClickHandler(private val receiver: WorkplaceOverviewFragment) : Function2<String, Int, Unit> {
    override operator fun invoke(p1: String, p2: Int) {
        receiver.viewModel.lockTrigger(p2, p1)
    }
}
