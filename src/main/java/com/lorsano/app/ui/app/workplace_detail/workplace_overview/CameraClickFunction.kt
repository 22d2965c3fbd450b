/*
 * Opens the workplace cameras screen for a tapped camera, passing the workplace id and the camera
 * identifier as a string.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import com.lorsano.app.services.cameras.model.Camera
import app.workplace.navigation.WorkplaceCamerasAction

internal class CameraClickFunction(
    private val receiver: WorkplaceOverviewFragment
) : (Camera) -> Unit {
    override fun invoke(camera: Camera) {
        // A null header, or one reporting no cameras, makes the tap do nothing.
        if (receiver.header?.hasCameras() == true) {
            receiver.navigateFromCurrent(
                WorkplaceCamerasAction(receiver.viewModel.workplaceId, camera.identifier.toString()),
            )
        }
    }
}
