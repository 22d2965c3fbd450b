package com.lorsano.app.ui.app.workplace_detail.weather

import com.lorsano.app.utils.show
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to the fragment's onAllDataLoaded, taking one nullable Boolean; the receiver
 * must be a WorkplaceWeatherFragment or invoke throws.
 */
internal class OnAllDataLoadedFunction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    WorkplaceWeatherFragment::class.java,
    "onAllDataLoaded",
    "onAllDataLoaded(Ljava/lang/Boolean;)V",
    0
), Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        val vm = this.receiver as WorkplaceWeatherFragment
        // Null and false both leave the progress and hidden root untouched.
        if (value == true) {
            vm.hideProgress()
            vm.binding!!.rootLayout.show()
        }
    }
}
