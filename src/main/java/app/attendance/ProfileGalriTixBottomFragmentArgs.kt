/*
 * Rebuilds a bottom sheet's arguments from a navigation Bundle; both keys are optional, and a
 * missing key gives null rather than an error.
 */
package app.attendance

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileGalriTixBottomFragmentArgs(
  val personId: String? = null,
  val locatedWorkplaceIds: Array<String>? = null
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfileGalriTixBottomFragmentArgs {
      bundle.run {
        // Set before any read so that values of this app's classes can be unmarshalled.
        setClassLoader(ProfileGalriTixBottomFragmentArgs::class.java.classLoader)
        val personId =
          if (containsKey("personId")) {
            getString("personId")
          } else {
            null
          }
        val ids =
            if (containsKey("locatedWorkplaceIds")) {
              getStringArray("locatedWorkplaceIds")
            } else {
              null
            }
        return ProfileGalriTixBottomFragmentArgs(personId, ids)
      }
    }
  }
}
