/*
 * Rebuilds PersonJallaTroFragment's arguments from a Bundle in fromBundle, checking each key in
 * turn. Missing optional keys become null, while a missing or null unitId aborts with
 * IllegalArgumentException.
 */
package app.jallatro.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

/**
 * Arguments for PersonJallaTroFragment: unitId is required, the other two may be absent.
 */
data class PersonJallaTroFragmentArgs(
    val workplaceDescriptor: WorkplaceDescriptor?,
    val unitId: String,
    val recordId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PersonJallaTroFragmentArgs {
            // The class loader is set before any read so that app-defined Parcelable or
            // Serializable values can be unmarshalled from the Bundle.
            bundle.setClassLoader(PersonJallaTroFragmentArgs::class.java.classLoader)
            val __workplaceDescriptor : WorkplaceDescriptor?
            if (bundle.containsKey("workplaceDescriptor")) {
                // The type check runs at runtime. A WorkplaceDescriptor that is neither Parcelable
                // nor Serializable makes the call throw whenever the key is present.
                if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java) ||
                        Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                    // bundle.get returns an untyped value. A stored null passes the nullable cast,
                    // while a value of another type throws ClassCastException.
                    __workplaceDescriptor = bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
                } else {
                    throw UnsupportedOperationException(WorkplaceDescriptor::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __workplaceDescriptor = null
            }
            val __unitId : String?
            if (bundle.containsKey("unitId")) {
                // A key that is present but holds null is rejected as well as a missing key. For
                // example, a Bundle with unitId set to null fails here rather than yielding an
                // empty id.
                __unitId = bundle.getString("unitId")
                if (__unitId == null) {
                    throw IllegalArgumentException("Argument \"unitId\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"unitId\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __recordId : String?
            if (bundle.containsKey("recordId")) {
                // A present recordId key may still hold null, which is passed through unchanged.
                __recordId = bundle.getString("recordId")
            } else {
                __recordId = null
            }
            return PersonJallaTroFragmentArgs(
                    __workplaceDescriptor,
                    __unitId,
                    __recordId
            )
        }
    }
}
