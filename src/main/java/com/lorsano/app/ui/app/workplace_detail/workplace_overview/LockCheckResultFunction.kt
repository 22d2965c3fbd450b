package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import api.lock.LockCheckActionResult
import app.common.resource.LockViewBuilder

/**
 * Every check result ends the lock progress and reloads, whatever its type.
 */
internal class LockCheckResultFunction(
    private val receiver: WorkplaceOverviewFragment
) : (LockCheckActionResult?) -> Unit {
    override fun invoke(lockActionResult: LockCheckActionResult?) {
        LockViewBuilder.showResponseMessage(
            receiver,
            lockActionResult?.type,
            lockActionResult?.message,
        )

        receiver.hideDateFilter = false
        receiver.viewModel.setLockInProgress(false)
        receiver.viewModel.reloadLocks()
    }
}
