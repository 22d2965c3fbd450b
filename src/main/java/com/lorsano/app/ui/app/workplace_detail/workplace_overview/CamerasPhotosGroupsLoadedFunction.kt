/*
 * Sets the fragment's hideCameras flag when the camera photo groups are null or empty; a non-empty
 * list leaves the flag unchanged.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.camera.photos.EntityId

internal class CamerasPhotosGroupsLoadedFunction(
    private val receiver: WorkplaceOverviewFragment
) : (List<EntityId>?) -> Unit {
    override fun invoke(groups: List<EntityId>?) {
        if (groups.isNullOrEmpty()) {
            receiver.hideCameras = true
        }
    }
}
