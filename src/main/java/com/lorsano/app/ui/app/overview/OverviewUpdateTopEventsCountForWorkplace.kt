/*
 * Callback that takes a pair of workplace id and top events count. It finds the overview row whose
 * id equals the first value, stores the count on it as a Long and redraws that row.
 */
package com.lorsano.app.ui.app.overview

import app.overview.items.OverviewItem
import app.overview.items.OverviewWorkplaceItem
import kotlin.Pair

class OverviewUpdateTopEventsCountForWorkplace(private val receiver: Any) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val fragment = (receiver as OverviewFragment)
        val result = p0 as Pair<*, *>?
        fragment.overviewAdapter?.let {
            val currentWorkplace: OverviewItem? = it.items.find { it.id == result?.first as String? }
            if (currentWorkplace != null) {
                (currentWorkplace as OverviewWorkplaceItem).topEvents =
                    result?.let { pair -> (pair.second as Number).toLong() } ?: 0L
                val index = it.items.indexOf(currentWorkplace)
                if (index >= 0) {
                    it.notifyItemChanged(index)
                }
            }
        }
    }
}
