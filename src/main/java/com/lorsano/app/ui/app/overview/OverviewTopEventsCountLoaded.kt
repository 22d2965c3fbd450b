package com.lorsano.app.ui.app.overview

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to OverviewFragment.onTopEventsCountLoaded; a null count is passed on to
 * setEventCount unchanged.
 */
class OverviewTopEventsCountLoaded(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    OverviewFragment::class.java,
    "onTopEventsCountLoaded",
    "onTopEventsCountLoaded(Ljava/lang/Long;)V",
    0
), Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val count: Long? = p0 as Long?
        val fragment = (receiver as OverviewFragment)
        fragment.overviewAdapter?.setEventCount(count)
    }
}
