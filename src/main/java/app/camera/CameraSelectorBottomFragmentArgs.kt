/*
 * Carries the optional workplace id passed to the camera selector sheet through navigation,
 * rebuilds it from a Bundle in fromBundle and prints it in toString.
 */
package app.camera

import android.os.Bundle
import androidx.navigation.NavArgs

data class CameraSelectorBottomFragmentArgs(
    val workplaceId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraSelectorBottomFragmentArgs {
            bundle.classLoader = CameraSelectorBottomFragmentArgs::class.java.classLoader
            val __workplaceId : String?
            if (bundle.containsKey("workplaceId")) {
                __workplaceId = bundle.getString("workplaceId")
            } else {
                __workplaceId = null
            }
            return CameraSelectorBottomFragmentArgs(__workplaceId)
        }
    }

    override fun toString(): String {
        return java.lang.StringBuilder("CameraSelectorBottomFragmentArgs(workplaceId=")
            .append(workplaceId)
            .append(")")
            .toString()
    }
}
