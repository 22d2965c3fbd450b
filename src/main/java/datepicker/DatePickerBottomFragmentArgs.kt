/*
 * Rebuilds the date picker's navigation arguments from a Bundle. The from and to calendars and the
 * init values are required keys, each read, null-checked and cast. The user selection is optional
 * and may be absent or null. Each required key fails fast with IllegalArgumentException when it is
 * missing or null, so a fragment holding these args never sees null in the three non-null fields.
 */
package datepicker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.io.Serializable
import java.util.Calendar

/**
 * Holds the two selected calendars, the init values and an optional prior user selection as passed
 * through navigation. Equality and copy come from the data class.
 */
data class DatePickerBottomFragmentArgs(
    val selectedDateFrom: Calendar,
    val selectedDateTo: Calendar,
    val datePickerInitValues: DatePickerInitValues,
    val datePickerUserSelection: DatePickerUserSelection?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DatePickerBottomFragmentArgs {
            // The bundle's class loader is set first so custom Parcelable or Serializable values
            // such as DatePickerInitValues can be rebuilt when the bundle is read.
            bundle.classLoader = DatePickerBottomFragmentArgs::class.java.classLoader
            val __selectedDateFrom : Calendar?
            if (bundle.containsKey("selectedDateFrom")) {
                // Calendar implements Serializable, so this check passes and the value is read
                // with a cast. A value of another type stored under the key would throw
                // ClassCastException at the cast.
                if (Parcelable::class.java.isAssignableFrom(Calendar::class.java) ||
                        Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                    __selectedDateFrom = bundle.get("selectedDateFrom") as Calendar?
                    if (__selectedDateFrom == null) {
                        // A key that is present but maps to null is rejected here, not stored,
                        // which keeps the constructor's non-null parameter satisfied.
                        throw IllegalArgumentException("Argument \"selectedDateFrom\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Calendar::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is treated differently from a present null key, but both end in
                // IllegalArgumentException, with distinct messages.
                throw IllegalArgumentException("Required argument \"selectedDateFrom\" is missing and does not have an android:defaultValue")
            }
            val __selectedDateTo : Calendar?
            if (bundle.containsKey("selectedDateTo")) {
                if (Parcelable::class.java.isAssignableFrom(Calendar::class.java) ||
                        Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                    __selectedDateTo = bundle.get("selectedDateTo") as Calendar?
                    if (__selectedDateTo == null) {
                        throw IllegalArgumentException("Argument \"selectedDateTo\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Calendar::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedDateTo\" is missing and does not have an android:defaultValue")
            }
            val __datePickerInitValues : DatePickerInitValues?
            if (bundle.containsKey("datePickerInitValues")) {
                // Same pattern as the calendars. Whether this branch or the
                // UnsupportedOperationException branch runs depends on whether
                // DatePickerInitValues implements Parcelable or Serializable.
                if (Parcelable::class.java.isAssignableFrom(DatePickerInitValues::class.java) ||
                        Serializable::class.java.isAssignableFrom(DatePickerInitValues::class.java)) {
                    __datePickerInitValues = bundle.get("datePickerInitValues") as DatePickerInitValues?
                    if (__datePickerInitValues == null) {
                        throw IllegalArgumentException("Argument \"datePickerInitValues\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(DatePickerInitValues::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"datePickerInitValues\" is missing and does not have an android:defaultValue")
            }
            val __datePickerUserSelection : DatePickerUserSelection?
            if (bundle.containsKey("datePickerUserSelection")) {
                if (Parcelable::class.java.isAssignableFrom(DatePickerUserSelection::class.java) ||
                        Serializable::class.java.isAssignableFrom(DatePickerUserSelection::class.java)) {
                    // Unlike the three required keys, a present key holding null is accepted here
                    // and passes straight through as null.
                    __datePickerUserSelection =
                        bundle.get("datePickerUserSelection") as DatePickerUserSelection?
                } else {
                    throw UnsupportedOperationException(DatePickerUserSelection::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is not an error for this argument; it defaults to null.
                __datePickerUserSelection = null
            }
            // Arguments are passed positionally in constructor order: from, to, init values, user
            // selection.
            return DatePickerBottomFragmentArgs(__selectedDateFrom, __selectedDateTo,
                    __datePickerInitValues, __datePickerUserSelection)
        }
    }
}
