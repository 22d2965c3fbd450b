/*
 * Rebuilds the MelmeLor screen's arguments from a Bundle: an optional workplace descriptor and a
 * required person id. fromBundle is the only way in shown here. It reads each key, checks presence
 * and nullness, throws IllegalArgumentException when the person id rule is broken, and then hands
 * both values to the constructor. equals, hashCode and toString cover the two values.
 */
package app.navigation.melmelor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor
import java.io.Serializable

class MelmeLorFragmentArgs(val workplaceDescriptor: WorkplaceDescriptor?, val personId:
String) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelmeLorFragmentArgs) return false

        if (this.workplaceDescriptor != other.workplaceDescriptor) return false
        if (this.personId != other.personId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = workplaceDescriptor?.hashCode() ?: 0
        result = 31 * result + personId.hashCode()
        return result
    }

    override fun toString(): String {
        return "MelmeLorFragmentArgs(workplaceDescriptor=${workplaceDescriptor}, personId=${personId})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MelmeLorFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any read, so app
            // classes stored in it can be resolved when values are restored. It must stay ahead of
            // the get calls below.
            bundle.classLoader = MelmeLorFragmentArgs::class.java.classLoader
            val __workplaceDescriptor : WorkplaceDescriptor?
            if (bundle.containsKey("workplaceDescriptor")) {
                // The interface test only decides whether a read is allowed at all. The cast below
                // throws ClassCastException if the stored value is of another type.
                if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java) ||
                        Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                    __workplaceDescriptor = bundle.get("workplaceDescriptor") as WorkplaceDescriptor?
                } else {
                    throw UnsupportedOperationException(WorkplaceDescriptor::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key and a key holding null both yield a null descriptor, so callers
                // cannot tell the two apart.
                __workplaceDescriptor = null
            }
            val __personId : String?
            if (bundle.containsKey("personId")) {
                // personId must be present and non-null. A missing key and a stored null each
                // throw IllegalArgumentException, each with its own message, so no
                // MelmeLorFragmentArgs is built without an id.
                __personId = bundle.getString("personId")
                if (__personId == null) {
                    throw IllegalArgumentException("Argument \"personId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"personId\" is missing and does not have an android:defaultValue")
            }
            return MelmeLorFragmentArgs(__workplaceDescriptor, __personId)
        }
    }
}
