/*
 * Holds the optional Tool handed to the tool movement sheet and rebuilds it from a navigation
 * Bundle in fromBundle.
 */
package tools.movement

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.tools.model.Tool
import java.io.Serializable

data class ToolMovementBottomSheetFragmentArgs(
    val tool: Tool? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ToolMovementBottomSheetFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal app classes such as Tool.
            bundle.classLoader = ToolMovementBottomSheetFragmentArgs::class.java.classLoader
            val __tool : Tool?
            if (bundle.containsKey("tool")) {
                if (Parcelable::class.java.isAssignableFrom(Tool::class.java) ||
                    Serializable::class.java.isAssignableFrom(Tool::class.java)) {
                    __tool = bundle.get("tool") as Tool?
                } else {
                    throw UnsupportedOperationException(Tool::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __tool = null
            }
            return ToolMovementBottomSheetFragmentArgs(__tool)
        }
    }
}
