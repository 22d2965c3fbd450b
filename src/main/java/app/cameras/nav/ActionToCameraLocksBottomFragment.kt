/*
 * Packages a workplace id and a camera as navigation arguments for one fixed action id. A
 * navigation controller reads getActionId and getArguments when it follows this direction.
 */
package app.cameras.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.standalone.R
import java.io.Serializable

/**
 * data class to navigate to CameraLocksBottomFragment with args via navController
 */
data class ActionToCameraLocksBottomFragment(val workplaceId: String, @JvmField val camera: Camera) : NavDirections {
    override fun getActionId(): Int = R.id.action_cameras_fragment_to_camera_locks_bottom_fragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("workplaceId", workplaceId)
            // The branch is chosen from the declared Camera class rather than the runtime object,
            // so every instance is stored the same way. A Camera that is neither Parcelable nor
            // Serializable fails here on every call.
            if (Parcelable::class.java.isAssignableFrom(Camera::class.java)) {
                result.putParcelable("camera", camera as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Camera::class.java)) {
                result.putSerializable("camera", camera as Serializable)
            } else {
                throw UnsupportedOperationException(Camera::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String =
        "ActionCamerasFragmentToCameraLocksBottomFragment(workplaceId=$workplaceId, camera=$camera)"
}
