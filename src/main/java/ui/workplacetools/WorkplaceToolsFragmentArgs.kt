/*
 * Rebuilds the workplace tools screen's arguments from a Bundle, requiring a non-null workplaceId
 * and throwing IllegalArgumentException otherwise.
 */
package ui.workplacetools

import android.os.Bundle
import androidx.appcompat.view.menu.r_2
import androidx.navigation.NavArgs

data class WorkplaceToolsFragmentArgs(
  val workplaceId: String
): NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WorkplaceToolsFragmentArgs {
      // A false result from this check on the bundle counts as the key being absent, and since
      // there is no default value, it throws.
      if (!r_2.s(bundle, "bundle", WorkplaceToolsFragmentArgs::class.java, "workplaceId")) {
        throw IllegalArgumentException("Required argument \"workplaceId\" is missing and does not have an android:defaultValue")
      }
      val workplaceId : String?
      workplaceId = bundle.getString("workplaceId")
      // A key that is present but holds null is rejected separately, because the property is
      // non-null.
      if (workplaceId == null) {
        throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
      }
      return WorkplaceToolsFragmentArgs(workplaceId)
    }
  }
}
