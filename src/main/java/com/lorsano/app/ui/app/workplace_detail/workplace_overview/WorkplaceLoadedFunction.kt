/*
 * Forwards the loaded workplace, null included, unchanged to the fragment's onWorkplaceLoaded.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.vehicle.Workplace

internal class WorkplaceLoadedFunction(
    private val receiver: WorkplaceOverviewFragment
) : (Workplace?) -> Unit {
    override fun invoke(workplace: Workplace?) {
        receiver.onWorkplaceLoaded(workplace)
    }
}
