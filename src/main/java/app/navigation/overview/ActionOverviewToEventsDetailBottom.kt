/*
 * Packages the arguments for the navigation action from the overview screen to the event detail
 * bottom sheet. The event id, the optional id list, the count, the overview flag and the workplace
 * id are written with typed Bundle calls. The two optional ZonedDateTime bounds are stored as
 * Parcelable or Serializable, depending on a run-time test of that class.
 */
package app.navigation.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable
import java.util.Arrays
import org.threeten.bp.ZonedDateTime

/**
 * As a data class, equals and hashCode compare eventsIdsList by reference, so two instances
 * holding arrays with the same ids are not equal.
 */
data class ActionOverviewToEventsDetailBottom(
    val eventId: String,
    val eventsIdsList: Array<String>?,
    val eventsTotalCount: Long,
    val forOverview: Boolean,
    val workplaceId: String?,
    val selectedDateFrom: ZonedDateTime?,
    val selectedDateTo: ZonedDateTime?,
) : NavDirections {
    override fun getActionId(): Int = R.id.actionOverviewFragmentToEventsDetailBottomFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("eventId", this.eventId)
            result.putStringArray("eventsIdsList", this.eventsIdsList)
            // eventsTotalCount and forOverview are primitives, so these keys always hold a value,
            // for example 0L and false.
            result.putLong("eventsTotalCount", this.eventsTotalCount)
            result.putBoolean("forOverview", this.forOverview)
            result.putString("workplaceId", this.workplaceId)
            // This test is repeated for each date bound. If ZonedDateTime matched neither type,
            // both keys would be left out with no error. A null bound casts to the nullable type
            // without failing and is stored as null.
            if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
                result.putParcelable("selectedDateFrom", this.selectedDateFrom as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
                result.putSerializable("selectedDateFrom", this.selectedDateFrom as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
                result.putParcelable("selectedDateTo", this.selectedDateTo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ZonedDateTime::class.java)) {
                result.putSerializable("selectedDateTo", this.selectedDateTo as Serializable?)
            }

            return result
        }

    override fun toString(): String =
        "ActionOverviewFragmentToEventsDetailBottomFragment(eventId=$eventId, " +
            "eventsIdsList=${Arrays.toString(eventsIdsList)}, eventsTotalCount=$eventsTotalCount, " +
            "forOverview=$forOverview, workplaceId=$workplaceId, selectedDateFrom=$selectedDateFrom, " +
            "selectedDateTo=$selectedDateTo)"
}
