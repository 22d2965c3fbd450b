package com.lorsano.app.ui.app.overview

import androidx.core.os.bundleOf
import com.lorsano.app.standalone.R
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class OnWorkplaceDeliveryClick(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    OverviewFragment::class.java,
    "onWorkplaceDeliveryClick",
    "onWorkplaceDeliveryClick(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    /**
     * navController is read through value, so it is resolved only when the click happens; the
     * workplace id is passed under the "workplaceId" key.
     */
    override fun invoke(p: String) {
        val receiver = this.receiver as OverviewFragment
        receiver.navController.value.navigate(
            R.id.WorkplaceDeliveryFragment,
            bundleOf("workplaceId" to p)
        )
    }
}
