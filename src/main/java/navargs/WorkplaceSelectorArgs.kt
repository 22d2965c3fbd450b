/*
 * Rebuilds the selector sheet's arguments from a navigation Bundle, requiring a non-null screen
 * type and allowing the workplace id to be absent.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType

/** Arguments of the workplace-detail selector sheet; the screen type travels as "activeTab". */
data class WorkplaceSelectorArgs(
    val workplaceId: String?,
    val screenType: WorkplaceDetailScreenType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkplaceSelectorArgs {
            // Set before reading so the Bundle can deserialize the app's own screen type class.
            bundle.classLoader = WorkplaceSelectorArgs::class.java.classLoader
            require(bundle.containsKey("activeTab")) { "Required argument \"activeTab\" is missing and does not have an android:defaultValue" }
            val screenType = bundle.getSerializable("activeTab") as WorkplaceDetailScreenType?
                ?: throw IllegalArgumentException("Argument \"activeTab\" is marked as non-null but was passed a null value.")
            // getString returns null for a missing key, so an absent workplaceId gives null
            // instead of an error.
            return WorkplaceSelectorArgs(bundle.getString("workplaceId"), screenType)
        }
    }
}
