/*
 * Carries the arguments for navigating from the main events screen to an event detail bottom
 * sheet: the event to show, an optional list of event ids with a total count, an optional
 * workplace and an optional date range. getArguments writes each value under its own key, and
 * forOverview is added as a fixed value rather than taken from the caller. equals and hashCode
 * cover all seven values, and toString prints the id list's contents with Arrays.toString instead
 * of the array reference.
 */
package app.events2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable
import java.util.Arrays
import org.threeten.bp.ZonedDateTime

class ActionMainEventsFragmentToEventsDetailBottomFragment(
    val eventId: String,
    val eventsIdsList: Array<String>?,
    val eventsTotalCount: Long,
    val workplaceId: String?,
    val selectedDateFrom: ZonedDateTime?,
    val selectedDateTo: ZonedDateTime?
) : NavDirections {
    /**
     * This is not a constructor parameter, so every instance of this action carries
     * forOverview=false in its Bundle.
     */
    val forOverview: Boolean = false

    override fun getActionId(): Int = R.id.actionMainEventsFragmentToEventsDetailBottomFragment

    override fun getArguments() : Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("eventId", this.eventId)
        // A null id list, and likewise a null workplaceId below, is stored as a null value under
        // its key rather than being omitted.
        __outBundle.putStringArray("eventsIdsList", this.eventsIdsList)
        __outBundle.putLong("eventsTotalCount", this.eventsTotalCount)
        __outBundle.putBoolean("forOverview", this.forOverview)
        __outBundle.putString("workplaceId", this.workplaceId)
        // The threetenbp ZonedDateTime is Serializable and not Parcelable, so the putSerializable
        // branch runs. Because both dates are nullable there is no throwing else branch, and a
        // null date is written as null.
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            __outBundle.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            __outBundle.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            __outBundle.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            __outBundle.putSerializable("selectedDateTo", this.selectedDateTo as Serializable?)
        }
        return __outBundle
    }

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is ActionMainEventsFragmentToEventsDetailBottomFragment) return false

        if (this.eventId != other.eventId) return false
        if (this.eventsIdsList != other.eventsIdsList) return false
        if (this.eventsTotalCount != other.eventsTotalCount) return false
        if (this.forOverview != other.forOverview) return false
        if (this.workplaceId != other.workplaceId) return false
        if (this.selectedDateFrom != other.selectedDateFrom) return false
        if (this.selectedDateTo != other.selectedDateTo) return false
        return true
    }

    override fun hashCode() : Int {
        var result = eventId.hashCode()
        // Arrays.hashCode hashes the id array by its elements and returns 0 for a null array.
        result = 31 * result + Arrays.hashCode(eventsIdsList)
        result = 31 * result + eventsTotalCount.hashCode()
        // The boolean contributes 1 or 0; with forOverview fixed to false, this step only
        // multiplies the running result by 31.
        result = 31 * result + (if (forOverview) 1 else 0)
        result = 31 * result + (workplaceId?.hashCode() ?: 0)
        result = 31 * result + (selectedDateFrom?.hashCode() ?: 0)
        result = 31 * result + (selectedDateTo?.hashCode() ?: 0)
        return result
    }

    override fun toString() : String {
        return "ActionMainEventsFragmentToEventsDetailBottomFragment(" +
        "eventId=${eventId}, " +
        "eventsIdsList=${Arrays.toString(eventsIdsList)}, " +
        "eventsTotalCount=${eventsTotalCount}, " +
        "forOverview=${forOverview}, " +
        "workplaceId=${workplaceId}, " +
        "selectedDateFrom=${selectedDateFrom}, " +
        "selectedDateTo=${selectedDateTo})"
    }
}
