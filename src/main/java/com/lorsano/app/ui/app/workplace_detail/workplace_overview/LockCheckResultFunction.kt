/*
 * Shows the message of a lock check result, then shows the date filter again, clears the
 * pending-request flag and reloads the locks overview, whatever the result type.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import api.lock.LockCheckActionResult
import app.common.resource.showResponseMessage

internal class LockCheckResultFunction(
    private val receiver: WorkplaceOverviewFragment
) : (LockCheckActionResult?) -> Unit {
    override fun invoke(lockActionResult: LockCheckActionResult?) {
        // A null result still passes a null type and message.
        receiver.showResponseMessage(
            lockActionResult?.type,
            lockActionResult?.message,
        )

        receiver.hideDateFilter = false
        receiver.viewModel.isRequestPending = false
        receiver.viewModel.loadLocksOverview(true)
    }
}
