/*
 * Shows the message of a lock change result and, when the type is an error, also resets pending
 * flags and reloads the locks overview.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import com.lorsano.app.services.locks.model.ResponseType
import api.lock.LockChangeActionResult
import app.common.resource.showResponseMessage

internal class LockChangeResultFunction(
    private val receiver: WorkplaceOverviewFragment
) : (LockChangeActionResult?) -> Unit {
    override fun invoke(lockActionResult: LockChangeActionResult?) {
        // A null result gives a null type and message, which takes the else branch and is still
        // passed on.
        val responseType = lockActionResult?.type
        val message = lockActionResult?.message

        if (responseType == ResponseType.ERROR) {
            receiver.showResponseMessage(responseType, message)
            // On error the date filter is shown again, the pending-request flag is cleared, and
            // locks are reloaded with true as the argument.
            receiver.hideDateFilter = false
            receiver.viewModel.isRequestPending = false
            receiver.viewModel.loadLocksOverview(true)
        } else {
            receiver.showResponseMessage(responseType, message)
        }
    }
}
