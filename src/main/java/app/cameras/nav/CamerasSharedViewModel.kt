/*
 * Links the cameras screen and its locks sheet. hideAllZones publishes a camera identifier through
 * hiddenZonesCamera. playSpeakerAction has no setter method and is set through its value directly.
 */
package app.cameras.nav

import androidx.lifecycle.ViewModel
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.utils.SingleLiveEvent

/**
 * Shared by the cameras screen and its camera locks sheet (activity scope): the speaker picked on the
 * sheet, and the camera whose zones an action on the sheet hides.
 */
class CamerasSharedViewModel : ViewModel() {
    val playSpeakerAction = SingleLiveEvent<Camera.Speaker>()
    val hiddenZonesCamera = SingleLiveEvent<String>()

    fun hideAllZones(cameraIdentifier: String) {
        hiddenZonesCamera.value = cameraIdentifier
    }
}
