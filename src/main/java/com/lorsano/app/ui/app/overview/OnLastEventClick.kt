package com.lorsano.app.ui.app.overview

import app.navigation.overview.ActionDashboardToEvents
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class OnLastEventClick(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    OverviewFragment::class.java,
    "onLastEventClick",
    "onLastEventClick(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {

    /**
     * The clicked id is ignored; this opens the general events list with no filters.
     */
    override fun invoke(p: String) {
        val receiver = this.receiver as OverviewFragment
        receiver.navigateFromCurrent(ActionDashboardToEvents(null, null, null))
    }

}
