/*
 * Rebuilds the detail sheet's navigation arguments from a Bundle. unitId is required and must be
 * non-null, and recordId is optional.
 */
package app.factory.jallatro

import android.os.Bundle
import androidx.navigation.NavArgs

data class JallaTroDetailBottomFragmentArgs(
    val unitId: String,
    val recordId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JallaTroDetailBottomFragmentArgs {
            // The Bundle's class loader is set before any value is read, so that stored Parcelable
            // values can be resolved.
            bundle.classLoader = JallaTroDetailBottomFragmentArgs::class.java.classLoader
            val __unitId: String?
            if (bundle.containsKey("unitId")) {
                __unitId = bundle.getString("unitId")
                if (__unitId == null) {
                    throw IllegalArgumentException("Argument \"unitId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"unitId\" is missing and does not have an android:defaultValue")
            }
            // A missing recordId key and a stored null both give recordId = null.
            val __recordId: String?
            if (bundle.containsKey("recordId")) {
                __recordId = bundle.getString("recordId")
            } else {
                __recordId = null
            }
            return JallaTroDetailBottomFragmentArgs(__unitId, __recordId)
        }
    }
}
