/*
 * Rebuilds the edit shift attendance screen's arguments from a navigation Bundle. shiftId and date
 * are required and must be non-null: a missing key or a null value throws
 * IllegalArgumentException. dayName, shiftName and personId are optional and become null when
 * absent.
 */
package o9

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import org.threeten.bp.LocalDate
import java.io.Serializable

data class EditShiftAttendanceBottomFragmentArgs(
  val shiftId: kotlin.String,
  val date: LocalDate,
  val dayName: String?,
  val shiftName: String?,
  val personId: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditShiftAttendanceBottomFragmentArgs {
      // The bundle's class loader is set to this class's loader before any read, so stored objects
      // such as the date can be rebuilt.
      bundle.setClassLoader(EditShiftAttendanceBottomFragmentArgs::class.java.classLoader)
      // Checks run in declaration order, so with both shiftId and date missing, the exception
      // names shiftId.
      val __shiftId : kotlin.String?
      if (bundle.containsKey("shiftId")) {
        __shiftId = bundle.getString("shiftId")
        if (__shiftId == null) {
          throw IllegalArgumentException("Argument \"shiftId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shiftId\" is missing and does not have an android:defaultValue")
      }
      val __date : LocalDate?
      if (bundle.containsKey("date")) {
        // The Parcelable or Serializable test applies to LocalDate as a class. If neither holds,
        // the read throws UnsupportedOperationException. If another type is stored under "date",
        // the cast throws ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          __date = bundle.get("date") as LocalDate?
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__date == null) {
          throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
      }
      val __dayName : String?
      if (bundle.containsKey("dayName")) {
        // A key that is present with a null value also gives null, the same as an absent key.
        __dayName = bundle.getString("dayName")
      } else {
        __dayName = null
      }
      val __shiftName : String?
      if (bundle.containsKey("shiftName")) {
        __shiftName = bundle.getString("shiftName")
      } else {
        __shiftName = null
      }
      val __personId : String?
      if (bundle.containsKey("personId")) {
        __personId = bundle.getString("personId")
      } else {
        __personId = null
      }
      // Arguments are passed in constructor order: shiftId, date, dayName, shiftName, personId.
      return EditShiftAttendanceBottomFragmentArgs(__shiftId, __date, __dayName, __shiftName, __personId)
    }
  }
}
