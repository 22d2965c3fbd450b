/*
 * Rebuilds a tool screen's arguments from a navigation Bundle. The workplace descriptor and
 * workplace id are optional and become null when their keys are missing. unitId is required and
 * must be non-null, otherwise IllegalArgumentException is thrown.
 */
package app.navargs.jallatro

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

/**
 * Аргументы фрагмента ToolJallaTroFragment
 * [workplaceDescriptor] - Workplace Descriptor
 * [unitId] - id юнита
 * [workplaceId] - id WorkPlace
 */
data class ToolJallaTroFragmentArgs(
    val workplaceDescriptor: WorkplaceDescriptor?,
    val unitId: String,
    val workplaceId: String?
) : NavArgs {

    companion object {

        @SuppressLint("NewApi")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ToolJallaTroFragmentArgs {
            bundle.run {
                setClassLoader(ToolJallaTroFragmentArgs::class.java.classLoader)
                val workplaceDescriptor = if (containsKey("workplaceDescriptor")) {
                    // The check is on the declared class and passes for either interface. The
                    // value is then read untyped and cast, so an entry of another type fails with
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

                // There are two separate failures: a missing key and a key holding null give
                // different messages.
                if (!containsKey("unitId")) {
                    throw IllegalArgumentException("Required argument \"unitId\" is missing and does not have an android:defaultValue")
                }
                return ToolJallaTroFragmentArgs(
                    workplaceDescriptor,
                    getString("unitId") ?: throw IllegalArgumentException("Argument \"unitId\" is marked as non-null but was passed a null value."),
                    if (containsKey("workplaceId")) {
                        // A present key that holds null also yields null.
                        getString("workplaceId")
                    } else {
                        null
                    })
            }
        }
    }
}
