/*
 * run shows the events adapter's loading indicator when expand is true, else hides it; a null
 * adapter skips both.
 */
package app.navigation2

import com.lorsano.app.ui.app.events.WorkplaceEventsFragment

class WorkplaceEventsExpandRunnable(
    val fragment: WorkplaceEventsFragment,
    val expand: Boolean
) : Runnable {

    override fun run() {
        if (expand) fragment.eventsAdapter?.showLoading()
        else fragment.eventsAdapter?.hideLoading()
    }
}
