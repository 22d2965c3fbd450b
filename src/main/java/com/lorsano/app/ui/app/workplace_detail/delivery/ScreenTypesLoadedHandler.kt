/*
 * Passes the loaded screen-type labels, which may be null, unchanged to the fragment's
 * onSpinnerScreenTypesLoaded.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import app.model3.CountedLabel

internal class ScreenTypesLoadedHandler(private val fragment: WorkplaceDeliveryFragment) : Function1<List<CountedLabel>?, Unit> {

    override fun invoke(screenTypes: List<CountedLabel>?) {
        fragment.onSpinnerScreenTypesLoaded(screenTypes)

    }
}
