package com.lorsano.app.ui.app.workplace_detail.delivery

/**
 * Passes the loaded screen types, possibly null, on as bookmarks.
 */
internal class ScreenTypesLoadedHandler(private val fragment: WorkplaceDeliveryFragment) : Function1<List<WorkplaceScreenType>?, Unit> {

    override fun invoke(screenTypes: List<WorkplaceScreenType>?) {
        fragment.showBookmarks(screenTypes)

    }
}
