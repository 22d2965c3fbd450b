/*
 * Rebuilds the typed arguments of the CyveVio bottom fragment from a Bundle. fromBundle reads four
 * required keys in a fixed order and throws IllegalArgumentException at the first one that is
 * missing or null, so an instance is returned only when all four are present and non-null. The two
 * ids are read as strings. The two dates are read with bundle.get and a cast, after a class-level
 * check that ZonedDateTime is Parcelable or Serializable.
 */
package cyveVio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.threeten.bp.ZonedDateTime

data class CyveVioBottomFragmentArgs(
  val workplaceId: String,
  val lockId: String,
  val selectedDateFrom: ZonedDateTime,
  val selectedDateTo: ZonedDateTime
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CyveVioBottomFragmentArgs {
      // The class loader is set before the first read so that values in a parcelled Bundle that
      // are not platform types can be resolved when they are unpacked.
      bundle.classLoader = CyveVioBottomFragmentArgs::class.java.classLoader
      val __workplaceId: String
      if (bundle.containsKey("workplaceId")) {
        // An absent key and a key holding null raise different messages, which tells an omitted
        // argument apart from one passed as null.
        __workplaceId = bundle.getString("workplaceId")
            ?: throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"workplaceId\" is missing and does not have an android:defaultValue")
      }
      val __lockId: String
      if (bundle.containsKey("lockId")) {
        __lockId = bundle.getString("lockId")
            ?: throw IllegalArgumentException("Argument \"lockId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"lockId\" is missing and does not have an android:defaultValue")
      }
      val __selectedDateFrom: ZonedDateTime
      if (bundle.containsKey("selectedDateFrom")) {
        // This test is on the declared class and never changes; ZonedDateTime implements
        // Serializable, so the read branch is always taken.
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java) ||
            Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
          // Casting to the nullable type lets a stored null reach the elvis throw; a stored value
          // of another type fails the cast with ClassCastException instead.
          __selectedDateFrom = bundle.get("selectedDateFrom") as ZonedDateTime?
              ?: throw IllegalArgumentException("Argument \"selectedDateFrom\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(ZonedDateTime::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedDateFrom\" is missing and does not have an android:defaultValue")
      }
      val __selectedDateTo: ZonedDateTime
      if (bundle.containsKey("selectedDateTo")) {
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java) ||
            Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
          __selectedDateTo = bundle.get("selectedDateTo") as ZonedDateTime?
              ?: throw IllegalArgumentException("Argument \"selectedDateTo\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(ZonedDateTime::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedDateTo\" is missing and does not have an android:defaultValue")
      }
      // The two dates are passed on as read, and no ordering between them is checked here.
      return CyveVioBottomFragmentArgs(__workplaceId, __lockId, __selectedDateFrom,
          __selectedDateTo)
    }
  }
}
