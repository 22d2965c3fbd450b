/*
 * Holds the arguments of the event detail bottom sheet and rebuilds them from a navigation Bundle.
 * fromBundle reads each key in turn. eventId, eventsIdsList and eventsTotalCount are required and
 * throw IllegalArgumentException when missing. forOverview falls back to false, and the workplace
 * id and both dates fall back to null. hashCode and toString treat the id array by its contents.
 */
package eventdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import org.threeten.bp.ZonedDateTime
import java.io.Serializable

public data class EventDetailBottomFragmentArgs(
  public val eventId: String,
  public val eventsIdsList: Array<String>,
  public val eventsTotalCount: Long,
  public val forOverview: Boolean = false,
  public val workplaceId: String? = null,
  public val selectedDateFrom: ZonedDateTime? = null,
  public val selectedDateTo: ZonedDateTime? = null,
) : NavArgs {
  /**
   * Combines the fields in declaration order: each step multiplies the running value by 31 and
   * then adds the next field's hash. Nulls add 0 and the Boolean adds 1 or 0. For example, with
   * all else fixed, switching forOverview from false to true raises the result by 31 cubed, 29791,
   * because three fields follow it (the sum wraps on Int overflow).
   */
  public override fun hashCode(): Int {
    var _result = eventId.hashCode()
    // Arrays.hashCode hashes the elements, so two distinct arrays holding equal strings produce
    // the same hash.
    _result = 31 * _result + (java.util.Arrays.hashCode(eventsIdsList))
    _result = 31 * _result + (eventsTotalCount.hashCode())
    _result = 31 * _result + (if (forOverview) 1 else 0)
    _result = 31 * _result + (workplaceId?.hashCode() ?: 0)
    _result = 31 * _result + (selectedDateFrom?.hashCode() ?: 0)
    _result = 31 * _result + (selectedDateTo?.hashCode() ?: 0)
    return _result
  }

  /**
   * contentToString prints the elements, for example [a, b], instead of the array's identity.
   */
  public override fun toString(): String = "EventDetailBottomFragmentArgs(eventId=$eventId, eventsIdsList=${eventsIdsList.contentToString()}, eventsTotalCount=$eventsTotalCount, forOverview=$forOverview, workplaceId=$workplaceId, selectedDateFrom=$selectedDateFrom, selectedDateTo=$selectedDateTo)"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EventDetailBottomFragmentArgs) return false
    if (this.eventId != other.eventId) return false
    if (this.eventsIdsList != other.eventsIdsList) return false
    if (this.eventsTotalCount != other.eventsTotalCount) return false
    if (this.forOverview != other.forOverview) return false
    if (this.workplaceId != other.workplaceId) return false
    if (this.selectedDateFrom != other.selectedDateFrom) return false
    if (this.selectedDateTo != other.selectedDateTo) return false
    return true
  }

  public companion object {


    @JvmStatic

    public fun fromBundle(bundle: Bundle): EventDetailBottomFragmentArgs {
      // Sets the class loader the Bundle uses when it unmarshals stored Parcelable or Serializable
      // values, such as the dates read below.
      bundle.setClassLoader(EventDetailBottomFragmentArgs::class.java.classLoader)
      val __eventId : String?
      if (bundle.containsKey("eventId")) {
        __eventId = bundle.getString("eventId")
        // A key that is present with a null value is rejected, just like a missing key.
        if (__eventId == null) {
          throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
      }
      val __eventsIdsList : Array<String>?
      if (bundle.containsKey("eventsIdsList")) {
        __eventsIdsList = bundle.getStringArray("eventsIdsList")
        if (__eventsIdsList == null) {
          throw IllegalArgumentException("Argument \"eventsIdsList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"eventsIdsList\" is missing and does not have an android:defaultValue")
      }
      val __eventsTotalCount : Long
      if (bundle.containsKey("eventsTotalCount")) {
        // getLong never yields null. If the key holds a value of another type, it falls back to 0.
        __eventsTotalCount = bundle.getLong("eventsTotalCount")
      } else {
        throw IllegalArgumentException("Required argument \"eventsTotalCount\" is missing and does not have an android:defaultValue")
      }
      val __forOverview : Boolean
      if (bundle.containsKey("forOverview")) {
        __forOverview = bundle.getBoolean("forOverview")
      } else {
        __forOverview = false
      }
      val __workplaceId : String?
      if (bundle.containsKey("workplaceId")) {
        __workplaceId = bundle.getString("workplaceId")
      } else {
        __workplaceId = null
      }
      val __selectedDateFrom : ZonedDateTime?
      if (bundle.containsKey("selectedDateFrom")) {
        // This interface check depends only on the ZonedDateTime class. The cast then accepts a
        // stored null, and fails with ClassCastException for a value of any other type.
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java) ||
            Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
          __selectedDateFrom = bundle.get("selectedDateFrom") as ZonedDateTime?
        } else {
          throw UnsupportedOperationException(ZonedDateTime::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedDateFrom = null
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
      } else {
        __selectedDateTo = null
      }
      // The values are passed by position in declaration order, so they must stay in step with the
      // constructor's parameter order.
      return EventDetailBottomFragmentArgs(__eventId, __eventsIdsList, __eventsTotalCount, __forOverview, __workplaceId, __selectedDateFrom, __selectedDateTo)
    }

  }
}
