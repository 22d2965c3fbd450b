/*
 * Forwards a KuhnGate lock tap to lockTrigger, with the state's value first and the lock string
 * second, the reverse of invoke's order.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.KuhnGateLockState

internal class KuhnGateButtonClickHandler(private val receiver: WorkplaceOverviewFragment) : Function2<String, KuhnGateLockState, Unit> {
    override operator fun invoke(p1: String, p2: KuhnGateLockState) {
        receiver.viewModel.lockTrigger(p2.value, p1)
    }
}
