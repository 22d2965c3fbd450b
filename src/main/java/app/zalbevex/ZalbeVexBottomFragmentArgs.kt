package app.zalbevex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.cameras.model.Camera
import java.io.Serializable

/**
 * Navigation arguments for the camera actions sheet; both fields are required and non-null.
 */
data class ZalbeVexBottomFragmentArgs(
    val workplaceId: String,
    val camera: Camera
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ZalbeVexBottomFragmentArgs {
            // The class loader must be set before reading, or the Camera value cannot be unpacked
            // from the bundle.
            bundle.classLoader = ZalbeVexBottomFragmentArgs::class.java.classLoader
            // A missing key and a null value are reported separately, each with its own
            // IllegalArgumentException.
            if (!bundle.containsKey("workplaceId")) {
                throw IllegalArgumentException("Required argument \"workplaceId\" is missing and does not have an android:defaultValue")
            }

            val workplaceId = bundle.getString("workplaceId")
                ?: throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("camera")) {
                throw IllegalArgumentException("Required argument \"camera\" is missing and does not have an android:defaultValue")
            }

            val camera: Camera? = when {
                // Only Parcelable or Serializable types can be read back from a Bundle; any other
                // type fails here with UnsupportedOperationException.
                Parcelable::class.java.isAssignableFrom(Camera::class.java) ||
                    Serializable::class.java.isAssignableFrom(Camera::class.java) -> {
                    bundle.get("camera") as Camera?
                }
                else -> throw UnsupportedOperationException(Camera::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The key may exist but hold null, which is rejected just like a missing key.
            if (camera == null) {
                throw IllegalArgumentException("Argument \"camera\" is marked as non-null but was passed a null value.")
            }

            return ZalbeVexBottomFragmentArgs(
                workplaceId = workplaceId,
                camera = camera
            )
        }
    }
}
