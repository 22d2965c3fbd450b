/*
 * Rebuilds the bottom sheet's arguments from a Bundle and validates them. dateTo and personName
 * are required, and a missing key or a null value throws IllegalArgumentException. personId is
 * optional and falls back to null. The keys must match the ones the sending side used to write the
 * Bundle.
 */
package garvodor

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import org.threeten.bp.LocalDate

data class CopyGarvoDorBottomFragmentArgs(
    val dateTo: LocalDate,
    val personName: String,
    val personId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): CopyGarvoDorBottomFragmentArgs {
            // Sets this class's loader so a Parcelable or Serializable value in the Bundle can be
            // resolved when it is read.
            bundle.setClassLoader(CopyGarvoDorBottomFragmentArgs::class.java.classLoader)
            val __dateTo : LocalDate?
            if (bundle.containsKey("dateTo")) {
                // LocalDate passes when it is Serializable. The value is then read with the
                // untyped get and cast, and a value of another type would fail here with
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    __dateTo = bundle.get("dateTo") as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but null is rejected the same way as a missing key.
                if (__dateTo == null) {
                    throw IllegalArgumentException("Argument \"dateTo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dateTo\" is missing and does not have an android:defaultValue")
            }
            val __personName : String?
            if (bundle.containsKey("personName")) {
                __personName = bundle.getString("personName")
                if (__personName == null) {
                    throw IllegalArgumentException("Argument \"personName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"personName\" is missing and does not have an android:defaultValue")
            }
            // An absent key and a stored null both give null here.
            val __personId : String?
            if (bundle.containsKey("personId")) {
                __personId = bundle.getString("personId")
            } else {
                __personId = null
            }
            return CopyGarvoDorBottomFragmentArgs(__dateTo, __personName, __personId)
        }
    }
}
