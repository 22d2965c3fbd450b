/*
 * Reacts to an authorization result for a pending guard state change or alarm-zone change.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

internal class GuardLockStateLambda(
    private val fragment: WorkplaceOverviewFragment
) : (Boolean?) -> Unit {
    override fun invoke(authorized: Boolean?) {
        // On success a stored guard lock state wins over a pending alarm-zone title, and each is
        // cleared after its request so it is not sent twice.
        if (authorized == true) {
            val state = fragment.guardLockState
            if (state != null) {
                fragment.viewModel.changeGuardState(state.value)
                fragment.guardLockState = null
            } else if (fragment.pendingTitle.isNotEmpty()) {
                fragment.viewModel.changeAlarmZoneState(fragment.pendingTitle, fragment.hideSectionTitles)
                fragment.pendingTitle = ""
            }
        } else {
            // On false or null, data is reloaded only if a guard state or title was pending.
            if (fragment.guardLockState != null || fragment.pendingTitle.isNotEmpty()) {
                fragment.loadData()
            }
        }
    }
}
