/*
 * Carries the camera video detail screen's only argument, a required Camera. fromBundle rebuilds
 * it from a Bundle. It throws if the "camera" key is missing, if Camera is neither Parcelable nor
 * Serializable, or if the stored value is null.
 */
package app.camera.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.cameras.model.Camera
import java.io.Serializable

data class CameraVideoDetailArgs(
    val camera: Camera,
) : NavArgs {

    override fun toString(): String {
        return "CameraVideoDetailActivityArgs(camera=$camera)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraVideoDetailArgs {
            // Points the bundle at this class's loader so a stored Camera can be unmarshalled.
            bundle.classLoader = CameraVideoDetailArgs::class.java.classLoader
            val __camera : Camera?
            if (bundle.containsKey("camera")) {
                // This tests Camera's declared type, not the stored value, so the exception branch
                // depends only on how Camera is declared.
                if (Parcelable::class.java.isAssignableFrom(Camera::class.java) || Serializable::class.java.isAssignableFrom(Camera::class.java)) {
                    __camera = bundle.get("camera") as Camera?
                } else {
                    throw UnsupportedOperationException(Camera::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__camera == null) {
                    throw IllegalArgumentException("Argument \"camera\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue")
            }
            return CameraVideoDetailArgs(__camera)
        }
    }
}
