/*
 * Callback that passes the emitted nullable Long count to the overview adapter's setEventCount,
 * doing nothing without an adapter.
 */
package com.lorsano.app.ui.app.overview

class OverviewTopEventsCountLoaded(private val receiver: Any) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val count: Long? = p0 as Long?
        val fragment = (receiver as OverviewFragment)
        fragment.overviewAdapter?.setEventCount(count)
    }
}
