/*
 * Rebuilds the person screen's arguments from a navigation Bundle: an optional workplace
 * descriptor, null when its key is absent, and a required personId. A missing personId key and a
 * present but null value each throw IllegalArgumentException with their own message.
 */
package app.navargs.personohs

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

/**
 * Аргументы фрагмента PersonOhsFragment
 *
 * [workplaceDescriptor] - Workplace Descriptor
 * [personId] - ID сотрудника
 */
data class PersonOhsFragmentArgs(
    val workplaceDescriptor: WorkplaceDescriptor?,
    val personId: String
) : NavArgs {

    companion object {

        @SuppressLint("NewApi")
        @JvmStatic
        fun fromBundle(bundle: Bundle): PersonOhsFragmentArgs {
            // The last expression of the run block, the new args object, is what fromBundle
            // returns.
            return bundle.run {
                setClassLoader(PersonOhsFragmentArgs::class.java.classLoader)
                val workplaceDescriptor = if (containsKey("workplaceDescriptor")) {
                    // Passes when the declared class implements either interface. The untyped
                    // value read next is cast, so an entry of some other type throws
                    // ClassCastException.
                    if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java) || Serializable::class.java.isAssignableFrom(
                            WorkplaceDescriptor::class.java
                        )
                    ) {
                        bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
                    } else {
                        throw UnsupportedOperationException(WorkplaceDescriptor::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else {
                    null
                }
                if (!containsKey("personId")) {
                    throw IllegalArgumentException("Required argument \"personId\" is missing and does not have an android:defaultValue")
                }
                // Only reached after the key check, so a null here means the key was stored with a
                // null value.
                PersonOhsFragmentArgs(workplaceDescriptor,
                    getString("personId") ?: throw IllegalArgumentException("Argument \"personId\" is marked as non-null but was passed a null value."))
            }
        }
    }
}
