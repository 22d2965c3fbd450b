/*
 * Carries one camera as the single argument of a fixed navigation action to the video detail
 * screen, using the same bundle-building scheme as the other direction classes.
 */
package app.cameras.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.standalone.R
import java.io.Serializable

/**
 * Navigation action from the cameras fragment to the camera video detail activity.
 */
data class ActionToCameraVideoDetailActivity(val camera: Camera) : NavDirections {
    override fun getActionId(): Int = R.id.action_cameras_fragment_to_camera_video_detail_activity

    @Suppress("NAME_SHADOWING")
    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a Camera implementing both is written
            // with putParcelable under the camera key. A type implementing neither throws instead
            // of returning a partial bundle.
            if (Parcelable::class.java.isAssignableFrom(Camera::class.java)) {
                result.putParcelable("camera", camera as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Camera::class.java)) {
                result.putSerializable("camera", camera as Serializable)
            } else {
                throw UnsupportedOperationException(Camera::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String =
        "ActionCamerasFragmentToCameraVideoDetailActivity(camera=$camera)"
}
