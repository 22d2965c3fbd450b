/*
 * Holds the persons screen's single workplaceId argument, with a fixed default, and rebuilds it
 * from a navigation Bundle.
 */
package app.workplace.persons

import android.os.Bundle
import androidx.navigation.NavArgs

data class WorkplacePersonsFragmentArgs(
    val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkplacePersonsFragmentArgs {
            // Sets the class loader before any read so that parcelled contents in the bundle
            // resolve against this app's classes.
            bundle.setClassLoader(WorkplacePersonsFragmentArgs::class.java.classLoader)
            val __workplaceId : String?
            if (bundle.containsKey("workplaceId")) {
                __workplaceId = bundle.getString("workplaceId")
                if (__workplaceId == null) {
                    throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __workplaceId = "8d761a19-0d9b-4677-8952-32ed85f81e27"
            }
            return WorkplacePersonsFragmentArgs(__workplaceId)
        }
    }
}
