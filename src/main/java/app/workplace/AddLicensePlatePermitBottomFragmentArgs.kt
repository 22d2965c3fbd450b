/*
 * Holds the navigation argument for the add licence-plate permit sheet, a non-null workplace id
 * with a fixed default, and rebuilds it from a Bundle in fromBundle.
 */
package app.workplace

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddLicensePlatePermitBottomFragmentArgs(
    val workplaceId: String = "3243d63c-1393-48b5-92e3-aae0a9a314ed"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddLicensePlatePermitBottomFragmentArgs {
            // The class loader is set before any read so that values are unparcelled with this
            // class's loader.
            bundle.classLoader = AddLicensePlatePermitBottomFragmentArgs::class.java.classLoader
            val __workplaceId : String?
            if (bundle.containsKey("workplaceId")) {
                __workplaceId = bundle.getString("workplaceId")
                // A key present with a null value is rejected with IllegalArgumentException, while
                // an absent key falls back to the same default as the constructor.
                if (__workplaceId == null) {
                    throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __workplaceId = "3243d63c-1393-48b5-92e3-aae0a9a314ed"
            }
            return AddLicensePlatePermitBottomFragmentArgs(__workplaceId)
        }
    }

    override fun toString(): String {
        return java.lang.StringBuilder("AddLicensePlatePermitBottomFragmentArgs(workplaceId=")
            .append(workplaceId)
            .append(")")
            .toString()
    }
}
