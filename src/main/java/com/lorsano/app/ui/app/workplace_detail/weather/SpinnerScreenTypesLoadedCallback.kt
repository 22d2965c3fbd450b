/*
 * Casts the payload to a nullable CountedLabel list and passes it to the fragment's
 * onSpinnerScreenTypesLoaded.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

internal class SpinnerScreenTypesLoadedCallback(private val receiver: Any) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        (this.receiver as WorkplaceWeatherFragment).onSpinnerScreenTypesLoaded(p1 as List<app.model3.CountedLabel>?)
    }
}
