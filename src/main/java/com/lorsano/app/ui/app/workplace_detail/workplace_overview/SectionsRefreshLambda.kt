/*
 * On a true refresh signal, rebuilds the overview sections if they were hidden, in the same order
 * as the full data load but without revealing the root or hiding progress.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

internal class SectionsRefreshLambda(
    private val fragment: WorkplaceOverviewFragment
) : (Boolean) -> Unit {
    override fun invoke(refresh: Boolean) {
        if (refresh) {
            // The flag is cleared first, so later refresh signals do nothing until it is set
            // again; false does nothing.
            if (fragment.hideOverview) {
                fragment.hideOverview = false
                fragment.addSectionsToScreen(fragment.getVisibleSections())
                fragment.addWidgetsToScreen()
                fragment.addPersonsToScreen()
                fragment.addLocksToScreen()
                fragment.initRecyclerAdapter()
                fragment.addTagsToScreen()
            }
        }
    }
}
