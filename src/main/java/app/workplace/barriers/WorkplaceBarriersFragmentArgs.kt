/*
 * Navigation arguments holding one required workplace id. fromBundle throws
 * IllegalArgumentException when the key is absent or holds null, and otherwise builds the args.
 */
package app.workplace.barriers

import android.os.Bundle
import androidx.navigation.NavArgs

data class WorkplaceBarriersFragmentArgs(
  val workplaceId: String
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WorkplaceBarriersFragmentArgs {
      // Sets the class loader this class was loaded with before anything is read from the Bundle.
      bundle.setClassLoader(WorkplaceBarriersFragmentArgs::class.java.classLoader)
      val __workplaceId : String?
      if (bundle.containsKey("workplaceId")) {
        __workplaceId = bundle.getString("workplaceId")
        if (__workplaceId == null) {
          throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"workplaceId\" is missing and does not have an android:defaultValue")
      }
      return WorkplaceBarriersFragmentArgs(__workplaceId)
    }
  }
}
