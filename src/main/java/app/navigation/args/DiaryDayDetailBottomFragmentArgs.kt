/*
 * Typed navigation arguments for the diary day detail sheet: a required LocalDate and a workplace
 * id that falls back to a fixed default. The companion's fromBundle is the only way shown to build
 * the object from a Bundle. It checks each key, fills in the default where one exists, and rejects
 * a missing date or null values with IllegalArgumentException. equals, hashCode and toString all
 * cover the same two fields, so two args objects with the same date and workplace compare as
 * equal.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.threeten.bp.LocalDate

class DiaryDayDetailBottomFragmentArgs(
    val date: LocalDate,
    val workplaceId: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DiaryDayDetailBottomFragmentArgs) {
            return false
        }
        if (workplaceId != other.workplaceId) {
            return false
        }
        if (date != other.date) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Same two fields as equals, so equal args always hash alike; for hashes h and d the
        // result is h*31 + d, wrapping on overflow.
        return workplaceId.hashCode() * 31 + date.hashCode()
    }

    override fun toString(): String {
        return "DiaryDayDetailBottomFragmentArgs(workplaceId=$workplaceId, date=$date)"
    }

    companion object {
        @Suppress("CyclomaticComplexMethod")
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiaryDayDetailBottomFragmentArgs {
            // Sets the loader that is used when the bundle unpacks the Serializable date value
            // below.
            bundle.setClassLoader(DiaryDayDetailBottomFragmentArgs::class.java.classLoader)
            // An absent key yields the fixed default id, but a key that is present and maps to
            // null throws.
            val workplaceId: String = if (bundle.containsKey("workplaceId")) {
                bundle.getString("workplaceId") ?: throw IllegalArgumentException(
                    "Argument \"workplaceId\" is marked as non-null but was passed a null value."
                )
            } else {
                "8d761a19-0d9b-4677-8952-32ed85f81e27"
            }
            if (!bundle.containsKey("date")) {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            // Throws UnsupportedOperationException only if LocalDate implements neither Parcelable
            // nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(LocalDate::class.java) &&
                !Serializable::class.java.isAssignableFrom(LocalDate::class.java)
            ) {
                throw UnsupportedOperationException(
                    LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The value is read untyped and cast; a null value throws IllegalArgumentException,
            // and a value of another type fails the cast with ClassCastException.
            val date = bundle["date"] as LocalDate? ?: throw IllegalArgumentException(
                "Argument \"date\" is marked as non-null but was passed a null value."
            )
            return DiaryDayDetailBottomFragmentArgs(date, workplaceId)
        }
    }
}
