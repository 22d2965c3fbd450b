/*
 * Passes the loaded screen type labels, null included, straight to the fragment's
 * onSpinnerScreenTypesLoaded without changes.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.model3.CountedLabel

internal class ScreenTypesLoadedFunction(
    private val receiver: WorkplaceOverviewFragment
) : (List<CountedLabel>?) -> Unit {
    override fun invoke(screenTypes: List<CountedLabel>?) {
        receiver.onSpinnerScreenTypesLoaded(screenTypes)
    }
}
