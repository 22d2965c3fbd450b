/*
 * Callback that forwards the emitted nullable Long count to the overview adapter's setEventCount
 * when the adapter exists.
 */
package com.lorsano.app.ui.app.overview

class OverviewUpdateTopEventsBlockCountTitle(private val receiver: Any) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val fragment = (receiver as OverviewFragment)
        val result = p0 as Long?
        fragment.overviewAdapter?.setEventCount(result)
    }
}
