/*
 * Marks locks hidden when the overview is null or has no locks or no alarm zones.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import api.lock.LocksOverview

internal class LocksOverviewLoadedFunction(
    private val receiver: WorkplaceOverviewFragment
) : (LocksOverview?) -> Unit {
    override fun invoke(overview: LocksOverview?) {
        if (overview?.locks.isNullOrEmpty() || overview?.alarmZones.isNullOrEmpty()) {
            receiver.hideLocks = true
        }

        // The locks section is added here only while loading is still true.
        if (receiver.viewModel.loading.value == true) {
            receiver.addLocksToScreen()
        }
    }
}
