/*
 * Passes the loaded workplace, or null, unchanged to the fragment's onWorkplaceLoaded.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import app.vehicle.Workplace

internal class WorkplaceLoadedHandler(private val fragment: WorkplaceDeliveryFragment) : Function1<Workplace?, Unit> {

    override fun invoke(it: Workplace?) {
        fragment.onWorkplaceLoaded(it)
    }
}
