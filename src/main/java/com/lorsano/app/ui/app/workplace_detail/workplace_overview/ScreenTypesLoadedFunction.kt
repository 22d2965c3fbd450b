package com.lorsano.app.ui.app.workplace_detail.workplace_overview

/**
 * Passes loaded screen types, possibly null, straight to the bookmarks view.
 */
internal class ScreenTypesLoadedFunction(
    private val receiver: WorkplaceOverviewFragment
) : (List<Any>?) -> Unit {
    override fun invoke(screenTypes: List<Any>?) {
        receiver.showBookmarks(screenTypes)
    }
}
