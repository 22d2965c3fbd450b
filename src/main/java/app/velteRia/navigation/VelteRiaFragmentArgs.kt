/*
 * Reads the screen's single required argument, a non-null workplace id, back out of a navigation
 * Bundle.
 */
package app.velteRia.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class VelteRiaFragmentArgs(
  val workplaceId: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VelteRiaFragmentArgs {
      // Sets the class loader so that values in the bundle can be unpacked with this app's
      // classes.
      bundle.setClassLoader(VelteRiaFragmentArgs::class.java.classLoader)
      val __workplaceId : String?
      if (bundle.containsKey("workplaceId")) {
        __workplaceId = bundle.getString("workplaceId")
        if (__workplaceId == null) {
          throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"workplaceId\" is missing and does not have an android:defaultValue")
      }
      return VelteRiaFragmentArgs(__workplaceId)
    }
  }
}
