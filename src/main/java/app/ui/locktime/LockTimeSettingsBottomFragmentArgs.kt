/*
 * Carries three required string arguments for the lock time settings bottom sheet: workplaceId,
 * lockId and lockDescription. fromBundle reads them from a navigation Bundle and throws if any is
 * absent or null. equals, hashCode and toString treat two instances with the same three strings as
 * the same value.
 */
package app.ui.locktime

import android.os.Bundle
import androidx.navigation.NavArgs

class LockTimeSettingsBottomFragmentArgs(
        val workplaceId: String,
        val lockId: String,
        val lockDescription: String
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LockTimeSettingsBottomFragmentArgs {
            // Uses this class's class loader so the bundle can unparcel its contents.
            bundle.setClassLoader(LockTimeSettingsBottomFragmentArgs::class.java.classLoader)
            val workplaceId: String
            // The keys are checked in order. A missing key and a key mapped to null both throw
            // IllegalArgumentException, each with its own message.
            if (bundle.containsKey("workplaceId")) {
                workplaceId = bundle.getString("workplaceId") ?: throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"workplaceId\" is missing and does not have an android:defaultValue")
            }
            val lockId: String
            if (bundle.containsKey("lockId")) {
                lockId = bundle.getString("lockId") ?: throw IllegalArgumentException("Argument \"lockId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"lockId\" is missing and does not have an android:defaultValue")
            }
            val lockDescription: String
            if (bundle.containsKey("lockDescription")) {
                lockDescription = bundle.getString("lockDescription") ?: throw IllegalArgumentException("Argument \"lockDescription\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"lockDescription\" is missing and does not have an android:defaultValue")
            }
            // This is reached only after all three strings were read as non-null.
            return LockTimeSettingsBottomFragmentArgs(workplaceId, lockId, lockDescription)
        }
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with the multiply-by-31 scheme, so instances that
        // are equal by equals also hash alike.
        var result = workplaceId.hashCode()
        result = 31 * result + lockId.hashCode()
        result = 31 * result + lockDescription.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        // The same reference returns true at once; otherwise the type and all three strings must
        // match.
        if (this === other) return true
        if (other !is LockTimeSettingsBottomFragmentArgs) return false
        if (this.workplaceId != other.workplaceId) return false
        if (this.lockId != other.lockId) return false
        if (this.lockDescription != other.lockDescription) return false
        return true
    }

    override fun toString(): String {
        // Prints each field by name for logging and debugging.
        return "LockTimeSettingsBottomFragmentArgs(workplaceId=$workplaceId, lockId=$lockId, lockDescription=$lockDescription)"
    }
}
