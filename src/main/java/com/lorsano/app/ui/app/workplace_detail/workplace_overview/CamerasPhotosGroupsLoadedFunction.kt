package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import com.lorsano.app.services.cameras.model.CamerasGroup

/**
 * Hides cameras when no groups load; a later non-empty list does not unhide them.
 */
internal class CamerasPhotosGroupsLoadedFunction(
    private val receiver: WorkplaceOverviewFragment
) : (List<CamerasGroup>?) -> Unit {
    override fun invoke(groups: List<CamerasGroup>?) {
        if (groups.isNullOrEmpty()) {
            receiver.hideCameras = true
        }
    }
}
