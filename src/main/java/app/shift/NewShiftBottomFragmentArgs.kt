/*
 * Rebuilds the two required arguments of a bottom fragment from a navigation Bundle. fromBundle
 * checks date first and then personId. Each must be present as a key and non-null, or an
 * IllegalArgumentException naming that argument is thrown. Type checks on LocalDate decide whether
 * the date may be read from the bundle at all.
 */
package app.shift

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.threeten.bp.LocalDate

/**
 * Arguments definition for [NewShiftBottomFragment].
 */
data class NewShiftBottomFragmentArgs(
    val date: LocalDate,
    val personId: String
) : NavArgs {
    companion object {

        /**
         * Create a new [NewShiftBottomFragmentArgs] instance from [Bundle].
         *
         * @param bundle Bundle containing navigation arguments.
         * @return Generated instance of [NewShiftBottomFragmentArgs].
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewShiftBottomFragmentArgs {
            // Set before reading so that deserializing the date uses this class's loader.
            bundle.setClassLoader(
                NewShiftBottomFragmentArgs::class.java.classLoader
            )
            val date: LocalDate? = when {
                bundle.containsKey("date") -> {
                    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(
                            LocalDate::class.java
                        )
                    ) {
                        // The cast is checked against the stored value: a key holding another type
                        // fails with ClassCastException, while a null value passes on to the null
                        // check below.
                        bundle.get("date") as LocalDate?
                    } else {
                        throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else -> throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            if (date == null) {
                throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
            }
            // Key presence is checked separately because getString returns null both for a missing
            // key and for a stored null.
            if (!bundle.containsKey("personId")) {
                throw IllegalArgumentException(
                    "Required argument \"personId\" is missing and does not have an android:defaultValue"
                )
            }
            val personId: String? = bundle.getString("personId")
            if (personId == null) {
                throw IllegalArgumentException("Argument \"personId\" is marked as non-null but was passed a null value.")
            }
            return NewShiftBottomFragmentArgs(date, personId)
        }
    }

}
