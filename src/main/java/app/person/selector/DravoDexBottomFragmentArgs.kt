/*
 * Carries the navigation arguments for the bottom fragment: a vehicle id, a date-time and a data
 * option. fromBundle rebuilds them from a Bundle. If its key is absent, the vehicle id falls back
 * to an empty string and the option to DEFAULT, but a missing date-time throws. A key that is
 * present but holds null throws IllegalArgumentException for each of the three arguments.
 */
package app.person.selector

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.lorsano.app.ui.app.person.person_selector.DravoDexDataOption

import org.threeten.bp.ZonedDateTime

data class DravoDexBottomFragmentArgs(
    val vehicleId: String,
    val dateTime: ZonedDateTime,
    val dravoDexDataOption: DravoDexDataOption = DravoDexDataOption.DEFAULT,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(
            bundle: Bundle,
        ): DravoDexBottomFragmentArgs {
            // Makes the bundle use this class's loader when it unmarshals stored values, so app
            // types such as DravoDexDataOption can be resolved.
            bundle.setClassLoader(DravoDexBottomFragmentArgs::class.java.classLoader)
            val vehicleId: String
            if (bundle.containsKey("vehicleId")) {
                vehicleId = bundle.getString("vehicleId")
                    ?: throw IllegalArgumentException("Argument \"vehicleId\" is marked as non-null but was passed a null value.")
            } else {
                vehicleId = ""
            }
            val dateTime: ZonedDateTime
            if (!bundle.containsKey("dateTime")) {
                throw IllegalArgumentException("Required argument \"dateTime\" is " +
                    "missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(
                    ZonedDateTime::class.java)
                && !java.io.Serializable::class.java.isAssignableFrom(
                    ZonedDateTime::class.java)) {
                // The runtime type check passes if ZonedDateTime is Parcelable or Serializable,
                // and reading stops here only if it is neither.
                throw UnsupportedOperationException(ZonedDateTime::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // bundle.get returns an untyped object. Casting to the nullable type lets a stored
                // null reach the elvis throw, while a value of another type fails the cast with
                // ClassCastException.
                dateTime = bundle.get("dateTime") as ZonedDateTime?
                    ?: throw IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.")
            }
            val dravoDexDataOption: DravoDexDataOption
            if (bundle.containsKey("dravoDexDataOption")) {
                if (!Parcelable::class.java.isAssignableFrom(
                        DravoDexDataOption::class.java)
                    && !java.io.Serializable::class.java.isAssignableFrom(
                        DravoDexDataOption::class.java)) {
                    throw UnsupportedOperationException(DravoDexDataOption::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // Same read as the date-time: a null value reaches the throw, and a wrong type
                    // fails the cast.
                    dravoDexDataOption = bundle.get("dravoDexDataOption") as DravoDexDataOption?
                        ?: throw IllegalArgumentException(
                            "Argument \"dravoDexDataOption\" is marked as non-null but was passed a null value.")
                }
            } else {
                dravoDexDataOption = DravoDexDataOption.DEFAULT
            }
            return DravoDexBottomFragmentArgs(vehicleId, dateTime, dravoDexDataOption)
        }

    }

}
