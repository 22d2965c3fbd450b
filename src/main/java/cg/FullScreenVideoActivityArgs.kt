/*
 * Rebuilds the full-screen video activity's arguments from a bundle, reversing
 * ActionToFullScreenVideoActivity.getArguments. The record is required: a missing key and a null
 * value each throw IllegalArgumentException.
 */
package cg

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.cameras.model.CameraRecord
import java.io.Serializable

public data class FullScreenVideoActivityArgs(
  public val record: CameraRecord,
) : NavArgs {
  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): FullScreenVideoActivityArgs {
      // Setting this class loader lets the bundle unparcel CameraRecord, which the default loader
      // may not be able to find.
      bundle.classLoader = FullScreenVideoActivityArgs::class.java.classLoader
      val __record : CameraRecord?
      if (bundle.containsKey("record")) {
        if (Parcelable::class.java.isAssignableFrom(CameraRecord::class.java) ||
            Serializable::class.java.isAssignableFrom(CameraRecord::class.java)) {
          // bundle.get returns whichever form was stored, Parcelable or Serializable, and one cast
          // covers both.
          __record = bundle.get("record") as CameraRecord?
        } else {
          throw UnsupportedOperationException(CameraRecord::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__record == null) {
          throw IllegalArgumentException("Argument \"record\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"record\" is missing and does not have an android:defaultValue")
      }
      return FullScreenVideoActivityArgs(__record)
    }
  }
}
