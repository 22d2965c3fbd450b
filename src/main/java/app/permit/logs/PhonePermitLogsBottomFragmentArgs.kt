/*
 * Holds the five arguments of the phone permit logs bottom sheet and rebuilds them from a
 * navigation Bundle. fromBundle reads the keys in a fixed order, and every argument is required
 * and non-null, so the first key that is missing or null throws IllegalArgumentException and no
 * object is built. The two strings and the name are read with getString, while the date bounds are
 * read as plain objects and cast to ZonedDateTime. As a data class, equality, hashing and copy
 * come from the five constructor properties.
 */
package app.permit.logs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

data class PhonePermitLogsBottomFragmentArgs(
    public val workplaceId: String,
    public val permitId: String,
    public val selectedDateFrom: ZonedDateTime,
    public val selectedDateTo: ZonedDateTime,
    public val name: String,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PhonePermitLogsBottomFragmentArgs {
            // The class loader is set before any read so that stored objects of app classes can be
            // unmarshalled with this app's loader.
            bundle.classLoader = PhonePermitLogsBottomFragmentArgs::class.java.classLoader
            val __workplaceId : String?
            if (bundle.containsKey("workplaceId")) {
                __workplaceId = bundle.getString("workplaceId")
                if (__workplaceId == null) {
                    throw
                            IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"workplaceId\" is missing and does not have an android:defaultValue")
            }
            val __permitId : String?
            if (bundle.containsKey("permitId")) {
                __permitId = bundle.getString("permitId")
                if (__permitId == null) {
                    throw
                            IllegalArgumentException("Argument \"permitId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"permitId\" is missing and does not have an android:defaultValue")
            }
            val __selectedDateFrom : ZonedDateTime?
            if (bundle.containsKey("selectedDateFrom")) {
                // The check looks only at the ZonedDateTime class, so it has the same result on
                // every call and never looks at the stored value.
                if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java) ||
                        Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
                    // A stored value of some other type makes this cast throw ClassCastException
                    // instead of the IllegalArgumentException used for the other failures.
                    __selectedDateFrom = bundle.get("selectedDateFrom") as ZonedDateTime?
                } else {
                    throw UnsupportedOperationException(ZonedDateTime::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__selectedDateFrom == null) {
                    throw
                            IllegalArgumentException("Argument \"selectedDateFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedDateFrom\" is missing and does not have an android:defaultValue")
            }
            val __selectedDateTo : ZonedDateTime?
            if (bundle.containsKey("selectedDateTo")) {
                if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java) ||
                        Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
                    __selectedDateTo = bundle.get("selectedDateTo") as ZonedDateTime?
                } else {
                    throw UnsupportedOperationException(ZonedDateTime::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__selectedDateTo == null) {
                    throw
                            IllegalArgumentException("Argument \"selectedDateTo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedDateTo\" is missing and does not have an android:defaultValue")
            }
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            // This line is reached only when all five values were read as non-null, so each one
            // can be passed as a non-null constructor argument, in declaration order.
            return PhonePermitLogsBottomFragmentArgs(__workplaceId, __permitId, __selectedDateFrom,
                    __selectedDateTo, __name)
        }
    }
}
