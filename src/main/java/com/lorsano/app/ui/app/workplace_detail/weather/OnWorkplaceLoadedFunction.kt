package com.lorsano.app.ui.app.workplace_detail.weather

import app.vehicle.Workplace

/**
 * Bound reference to onWorkplaceLoaded with arity one; the receiver must be a
 * WorkplaceWeatherFragment.
 */
internal class OnWorkplaceLoadedFunction(private val receiver: Any?) : Function1<Workplace?, Unit> {
    override fun invoke(value: Workplace?) {
        val vm = this.receiver as WorkplaceWeatherFragment
        // A null workplace is passed through unchanged to onWorkplaceLoaded.
        vm.onWorkplaceLoaded(value)
    }
}
