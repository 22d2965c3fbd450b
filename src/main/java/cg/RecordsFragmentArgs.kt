/*
 * Reads the records screen's workplace id from a bundle, falling back to a fixed default id when
 * the key is absent.
 */
package cg

import android.os.Bundle
import androidx.navigation.NavArgs

public data class RecordsFragmentArgs(
  public val workplaceId: String = "108222c8-7059-4e31-bcff-1ec4f4a82f6f",
) : NavArgs {
  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): RecordsFragmentArgs {
      bundle.classLoader = RecordsFragmentArgs::class.java.classLoader
      val __workplaceId : String?
      if (bundle.containsKey("workplaceId")) {
        __workplaceId = bundle.getString("workplaceId")
        // A key that is present but holds null throws rather than falling back to the default.
        if (__workplaceId == null) {
          throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __workplaceId = "108222c8-7059-4e31-bcff-1ec4f4a82f6f"
      }
      return RecordsFragmentArgs(__workplaceId)
    }
  }
}
