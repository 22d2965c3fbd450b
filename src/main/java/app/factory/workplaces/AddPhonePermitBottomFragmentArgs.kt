/*
 * Carries the workplace id argument for the add-phone-permit screen and rebuilds it from a Bundle.
 * A missing key falls back to a fixed default id, while a present key must hold a non-null string.
 */
package app.factory.workplaces

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddPhonePermitBottomFragmentArgs(
    val workplaceId: String = "3243d63c-1393-48b5-92e3-aae0a9a314ed"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddPhonePermitBottomFragmentArgs {
            bundle.setClassLoader(AddPhonePermitBottomFragmentArgs::class.java.classLoader)
            val __workplaceId : String?
            if (bundle.containsKey("workplaceId")) {
               __workplaceId = bundle.getString("workplaceId")
               // A key that exists but maps to null throws instead of taking the default.
               if (__workplaceId == null) {
                  throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
                  }
               }
            else {
               // This matches the constructor default, so an empty bundle gives the same args as
               // the no-argument constructor.
               __workplaceId = "3243d63c-1393-48b5-92e3-aae0a9a314ed"
               }
            return AddPhonePermitBottomFragmentArgs(__workplaceId)
            }
        }
}
