/*
 * Navigation arguments for the person map screen. fromBundle rebuilds them from a Bundle and falls
 * back to the constructor defaults for any absent key.
 */
package app.personmap

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

data class PersonMapFragmentArgs(
        val workplaceDescriptor: WorkplaceDescriptor? = null,
        val personId: String = "537b276a-e2a8-4b8b-a5fd-d984b9aad1af"
) : NavArgs
{
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object
    {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PersonMapFragmentArgs
        {
            // The class loader is set first so that the Bundle can unparcel WorkplaceDescriptor,
            // an app class, when it is read below.
            bundle.classLoader = PersonMapFragmentArgs::class.java.classLoader
            val __workplaceDescriptor : WorkplaceDescriptor? = when
            {
                bundle.containsKey("workplaceDescriptor") -> {
                    // This type check runs at runtime. If WorkplaceDescriptor is neither
                    // Parcelable nor Serializable, reading the key throws instead of returning a
                    // value.
                    if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java) || Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                        // A key that is present but holds null yields null, which this nullable
                        // field accepts.
                        bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
                    } else {
                        throw UnsupportedOperationException(WorkplaceDescriptor::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else -> null
            }
            return PersonMapFragmentArgs(
                    __workplaceDescriptor,
                    if (bundle.containsKey("personId")) {
                        bundle.getString("personId")
                                ?: throw IllegalArgumentException("Argument \"personId\" is marked as non-null but was passed a null value.")
                    } else "537b276a-e2a8-4b8b-a5fd-d984b9aad1af"
            )
        }
    }
}
