/*
 * Reads the optional latestInvalidShift argument back out of a navigation Bundle, returning null
 * when the key is absent so that the result matches the constructor's default.
 */
package app.profile.attendance

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.profile.model.LatestInvalidShift
import java.io.Serializable

public data class ProfileAttendanceFragmentArgs(
  public val latestInvalidShift: LatestInvalidShift? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProfileAttendanceFragmentArgs {
      // The class loader is set before reading so that a LatestInvalidShift stored in parceled
      // form can be rebuilt with this app's classes.
      bundle.setClassLoader(ProfileAttendanceFragmentArgs::class.java.classLoader)
      val __latestInvalidShift : LatestInvalidShift?
      if (bundle.containsKey("latestInvalidShift")) {
        if (Parcelable::class.java.isAssignableFrom(LatestInvalidShift::class.java) ||
            Serializable::class.java.isAssignableFrom(LatestInvalidShift::class.java)) {
          // A key that is present but holds null also yields null, while a value of some other
          // type fails the cast.
          __latestInvalidShift = bundle.get("latestInvalidShift") as LatestInvalidShift?
        } else {
          throw UnsupportedOperationException(LatestInvalidShift::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __latestInvalidShift = null
      }
      return ProfileAttendanceFragmentArgs(__latestInvalidShift)
    }
  }
}
