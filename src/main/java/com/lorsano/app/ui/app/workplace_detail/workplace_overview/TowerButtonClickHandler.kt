/*
 * Passes a tower lock tap to lockTrigger, putting the state's value before the lock string, the
 * reverse of invoke's order.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.TowerLockState

internal class TowerButtonClickHandler(private val receiver: WorkplaceOverviewFragment) : Function2<String, TowerLockState, Unit> {
    override operator fun invoke(p1: String, p2: TowerLockState) {
        receiver.viewModel.lockTrigger(p2.value, p1)
    }
}
