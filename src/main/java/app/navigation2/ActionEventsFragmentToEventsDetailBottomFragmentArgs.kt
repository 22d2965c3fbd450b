/*
 * Builds the Bundle for the navigation action from the events screen to the event detail bottom
 * sheet. It carries the event id, an optional list of event ids, the total count, an optional
 * workplace id and an optional date range. forOverview is not a constructor parameter and stays
 * false, yet it is still written to the Bundle and takes part in equals and hashCode. Strings, the
 * array, the long and the boolean use the typed Bundle setters, while the two dates go through a
 * class-based Parcelable/Serializable test.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable
import java.util.Arrays
import org.threeten.bp.ZonedDateTime

class ActionEventsFragmentToEventsDetailBottomFragmentArgs(
    val eventId: String,
    val eventsIdsList: Array<String>?,
    val eventsTotalCount: Long,
    val workplaceId: String?,
    val selectedDateFrom: ZonedDateTime?,
    val selectedDateTo: ZonedDateTime?
) : NavDirections {

    val forOverview: Boolean = false

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("eventId", this.eventId)
        result.putStringArray("eventsIdsList", this.eventsIdsList)
        result.putLong("eventsTotalCount", this.eventsTotalCount)
        result.putBoolean("forOverview", this.forOverview)
        result.putString("workplaceId", this.workplaceId)
        // ThreeTenBP's ZonedDateTime is Serializable and not Parcelable, so putSerializable runs.
        // A null date is stored as a null value under its key instead of being left out.
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.putParcelable("selectedDateFrom", this.selectedDateFrom as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.putParcelable("selectedDateTo", this.selectedDateTo as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
            result.putSerializable("selectedDateTo", this.selectedDateTo as Serializable?)
        }
        return result
    }

    override fun getActionId(): Int {
        return R.id.action_events_fragment_to_events_detail_bottom_fragment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionEventsFragmentToEventsDetailBottomFragmentArgs) return false
        if (eventId != other.eventId) return false
        if (eventsIdsList != other.eventsIdsList) return false
        if (eventsTotalCount != other.eventsTotalCount) return false
        if (forOverview != other.forOverview) return false
        if (workplaceId != other.workplaceId) return false
        if (selectedDateFrom != other.selectedDateFrom) return false
        if (selectedDateTo != other.selectedDateTo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        // Arrays.hashCode hashes the array contents and returns 0 for a null array.
        result = 31 * result + Arrays.hashCode(eventsIdsList)
        // A Long hashes as its high and low 32 bits XORed together, so a count of 5 contributes 5.
        result = 31 * result + eventsTotalCount.hashCode()
        result = 31 * result + (if (forOverview) 1 else 0)
        result = 31 * result + (workplaceId?.hashCode() ?: 0)
        result = 31 * result + (selectedDateFrom?.hashCode() ?: 0)
        result = 31 * result + (selectedDateTo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints the ids in square brackets, or the word null when the list is
        // absent.
        return "ActionEventsFragmentToEventsDetailBottomFragment(eventId=$eventId, eventsIdsList=${Arrays.toString(eventsIdsList)}, eventsTotalCount=$eventsTotalCount, forOverview=$forOverview, workplaceId=$workplaceId, selectedDateFrom=$selectedDateFrom, selectedDateTo=$selectedDateTo)"
    }
}
