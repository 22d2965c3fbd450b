/*
 * Reads the FensaTix screen's optional workplace id back out of a Bundle through fromBundle.
 */
package app.nav.security

import android.os.Bundle
import androidx.navigation.NavArgs

public data class FensaTixFragmentArgs(
  public val workplaceId: String? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FensaTixFragmentArgs {
      bundle.classLoader = FensaTixFragmentArgs::class.java.classLoader
      val __workplaceId : String?
      if (bundle.containsKey("workplaceId")) {
        __workplaceId = bundle.getString("workplaceId")
      } else {
        __workplaceId = null
      }
      return FensaTixFragmentArgs(__workplaceId)
    }
  }
}
