package com.lorsano.app.ui.app.overview

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to OverviewFragment.onUpdateTopEventsBlockCountTitle; does the same as the
 * top-events count callback.
 */
class OverviewUpdateTopEventsBlockCountTitle(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    OverviewFragment::class.java,
    "onUpdateTopEventsBlockCountTitle",
    "onUpdateTopEventsBlockCountTitle(Ljava/lang/Long;)V",
    0
), Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val fragment = (receiver as OverviewFragment)
        val result = p0 as Long?
        fragment.overviewAdapter?.setEventCount(result)
    }
}
