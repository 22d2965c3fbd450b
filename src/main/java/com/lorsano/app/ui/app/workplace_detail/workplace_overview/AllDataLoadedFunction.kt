/*
 * Runs the full screen build once the all-data-loaded signal is true, adding each section in a
 * fixed order, then reveals the root view and hides progress.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import com.lorsano.app.utils.show

internal class AllDataLoadedFunction(
    private val receiver: WorkplaceOverviewFragment
) : (Boolean?) -> Unit {
    override fun invoke(loaded: Boolean?) {
        // Null and false do nothing, so the screen stays as it is until a true value arrives.
        if (loaded == true) {
            receiver.addSectionsToScreen(receiver.getVisibleSections())
            receiver.addWidgetsToScreen()
            receiver.addPersonsToScreen()
            receiver.addLocksToScreen()
            receiver.initRecyclerAdapter()
            receiver.addTagsToScreen()
            receiver.binding.root.show()
            receiver.hideProgress()
        }
    }
}
