package com.lorsano.app.ui.app.workplace_detail.weather

import kotlin.jvm.internal.FunctionReferenceImpl
import app.vehicle.Workplace

/**
 * Bound reference to onWorkplaceLoaded with arity one; the receiver must be a
 * WorkplaceWeatherFragment.
 */
internal class OnWorkplaceLoadedFunction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    WorkplaceWeatherFragment::class.java,
    "onWorkplaceLoaded",
    "onWorkplaceLoaded(Lcom/lorsano/app/services/workplaces/model/detail/Workplace;)V",
    0
), Function1<Workplace?, Unit> {
    override fun invoke(value: Workplace?) {
        val vm = this.receiver as WorkplaceWeatherFragment
        // A null workplace is passed through unchanged to setupHeader.
        vm.setupHeader(value)
    }
}
