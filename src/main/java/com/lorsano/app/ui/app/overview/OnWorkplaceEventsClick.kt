package com.lorsano.app.ui.app.overview

import app.navigation.overview.ActionDashboardToEvents
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class OnWorkplaceEventsClick(
    receiver: Any?,
) : FunctionReferenceImpl(
    2,
    receiver,
    OverviewFragment::class.java,
    "onWorkplaceEventsClick",
    "onWorkplaceEventsClick(Ljava/lang/String;Ljava/lang/String;)V",
    0
), Function2<String, String, Unit> {

    /**
     * Both strings are forwarded unchanged as the first two arguments of the events screen, with
     * the third left null.
     */
    override fun invoke(p: String, t: String) {
        val receiver = this.receiver as OverviewFragment
        receiver.navigateFromCurrent(
            ActionDashboardToEvents(
                p,
                t,
                null
            )
        )
    }
}
