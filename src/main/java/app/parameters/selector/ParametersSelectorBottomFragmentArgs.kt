/*
 * Rebuilds the parameters selector sheet's navigation arguments from a Bundle. itemId and baseType
 * are optional and become null when their key is missing, while fieldName and selectedParamsIds
 * are required, and either a missing key or a stored null throws IllegalArgumentException.
 */
package app.parameters.selector

import android.os.Bundle
import androidx.navigation.NavArgs

data class ParametersSelectorBottomFragmentArgs(
    val itemId: String?,
    val fieldName: String,
    val baseType: String?,
    val selectedParamsIds: Array<String>,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParametersSelectorBottomFragmentArgs {
            // The class loader is set before any read so the Bundle can unpack classes from this
            // module.
            bundle.classLoader = ParametersSelectorBottomFragmentArgs::class.java.classLoader
            val itemId: String?
            if (bundle.containsKey("itemId")) {
                itemId = bundle.getString("itemId")
            } else {
                itemId = null
            }
            val fieldName: String
            // The elvis covers a key that exists but maps to null, which is reported with a
            // different message from a missing key.
            if (bundle.containsKey("fieldName")) {
                fieldName = bundle.getString("fieldName") ?: throw IllegalArgumentException("Argument \"fieldName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"fieldName\" is missing and does not have an android:defaultValue")
            }
            val baseType: String?
            if (bundle.containsKey("baseType")) {
                baseType = bundle.getString("baseType")
            } else {
                baseType = null
            }
            // getStringArray returns Array<String?>, so the value is held in that type; the cast
            // at the end relabels it as Array<String> without inspecting the elements.
            val selectedParamsIds: Array<String?>
            if (bundle.containsKey("selectedParamsIds")) {
                selectedParamsIds = bundle.getStringArray("selectedParamsIds") ?: throw IllegalArgumentException("Argument \"selectedParamsIds\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"selectedParamsIds\" is missing and does not have an android:defaultValue")
            }
            return ParametersSelectorBottomFragmentArgs(itemId, fieldName, baseType, selectedParamsIds as Array<String>)
        }
    }
}
