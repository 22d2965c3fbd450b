package com.lorsano.app.ui.app.overview

import app.navigation.overview.ActionOverviewToEventsDetailBottom
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class OnEventClick(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    OverviewFragment::class.java,
    "onEventClick",
    "onEventClick(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {

    /**
     * Passes the full event id list and top-event count so the detail sheet can move between
     * events; both fall back to empty or zero when not yet loaded.
     */
    override fun invoke(p: String) {
        val receiver = this.receiver as OverviewFragment
        val topEventCount = receiver.viewModel.localTopEventCount.value ?: 0L
        val eventIds = receiver.viewModel.eventIds.value?.toTypedArray() ?: emptyArray()
        receiver.navigateFromCurrent(
            ActionOverviewToEventsDetailBottom(
                p,
                eventIds,
                topEventCount,
                true,
                null,
                null,
                null
            )
        )
    }
}
