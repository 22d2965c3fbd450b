/*
 * Refreshes data through the hosting activity, which must implement AppActivityContract or the
 * cast throws.
 */
package com.lorsano.app.ui.app.overview

import com.lorsano.app.ui.app.AppActivityContract
import com.lorsano.app.utils.getRequiredActivity

internal class OnEventReadClickAction(private val overviewFragment: OverviewFragment) : () -> Unit {
    override fun invoke() {
        (overviewFragment.getRequiredActivity() as AppActivityContract).refreshData()
    }
}
