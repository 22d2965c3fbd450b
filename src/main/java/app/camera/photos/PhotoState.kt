/*
 * Photo screen states: idle, or showing a given list of camera photos.
 */
package app.camera.photos

import com.lorsano.app.services.cameras.model.Camera

sealed class PhotoState {
    object Idle : PhotoState()
    data class ShowPhotos(val photos: List<Camera.CameraPhoto>) : PhotoState()
}
