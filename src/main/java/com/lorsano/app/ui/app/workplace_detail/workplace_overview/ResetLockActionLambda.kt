/*
 * Ignores its Boolean input and resets the lock action to false, only when the date filter is
 * shown and a lock action value already exists.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

internal class ResetLockActionLambda(
    private val fragment: WorkplaceOverviewFragment
) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        if (!fragment.hideDateFilter && fragment.viewModel.lockAction.value != null) {
            fragment.viewModel.setLockAction(false)
        }
    }
}
