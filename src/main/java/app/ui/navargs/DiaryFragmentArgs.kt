/*
 * Reads the diary screen's workplaceId from a Bundle and falls back to the constructor's default
 * when the key is absent.
 */
package app.ui.navargs

import android.os.Bundle
import androidx.navigation.NavArgs

data class DiaryFragmentArgs(
  val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27"
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DiaryFragmentArgs {
      bundle.setClassLoader(DiaryFragmentArgs::class.java.classLoader)
      val __workplaceId : String?
      if (bundle.containsKey("workplaceId")) {
        __workplaceId = bundle.getString("workplaceId")
        if (__workplaceId == null) {
          throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __workplaceId = "8d761a19-0d9b-4677-8952-32ed85f81e27"
      }
      return DiaryFragmentArgs(
          workplaceId = __workplaceId
      )
    }
  }
}
