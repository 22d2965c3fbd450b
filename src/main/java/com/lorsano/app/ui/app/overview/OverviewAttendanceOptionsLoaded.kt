/*
 * Callback that receives the attendance options row. When the row is non-null and the adapter has
 * at least one row, it replaces row 0 with it, then redraws row 0 in every case.
 */
package com.lorsano.app.ui.app.overview

import app.overview.items.OverviewItem

class OverviewAttendanceOptionsLoaded(private val receiver: Any) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val fragment = receiver as OverviewFragment
        val optionsItem = p0 as OverviewItem?
        fragment.overviewAdapter?.let {
            // The first row holds the attendance options
            if (optionsItem != null && it.items.size >= 1) {
                it.items[0] = optionsItem
            }
            it.notifyItemChanged(0)
        }
    }
}
