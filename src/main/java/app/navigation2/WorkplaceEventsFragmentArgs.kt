/*
 * Holds the optional string arguments of the workplace events screen and rebuilds them from a
 * navigation Bundle. fromBundle reads each key only when it is present, so a missing key yields
 * null, the same as the constructor defaults.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavArgs

class WorkplaceEventsFragmentArgs(
    val workplaceId: String? = null,
    val localTopEventCount: String? = null,
    val eventId: String? = null,
    val eventTypeId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkplaceEventsFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = WorkplaceEventsFragmentArgs::class.java.classLoader
            // Values are passed by position in the constructor's order: workplaceId,
            // localTopEventCount, eventId, eventTypeId.
            return WorkplaceEventsFragmentArgs(
                if (bundle.containsKey("workplaceId")) bundle.getString("workplaceId") else null,
                if (bundle.containsKey("localTopEventCount")) bundle.getString("localTopEventCount") else null,
                if (bundle.containsKey("eventId")) bundle.getString("eventId") else null,
                if (bundle.containsKey("eventTypeId")) bundle.getString("eventTypeId") else null
            )
        }
    }

    override fun toString(): String {
        return "WorkplaceEventsFragmentArgs(workplaceId=" + workplaceId + ", localTopEventCount=" + localTopEventCount + ", eventId=" + eventId + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkplaceEventsFragmentArgs) return false
        if (workplaceId != other.workplaceId) return false
        if (localTopEventCount != other.localTopEventCount) return false
        if (eventId != other.eventId) return false
        return true
    }

    override fun hashCode(): Int {
        // Null strings hash to 0 through Kotlin's nullable hashCode extension, so three null
        // values give a hash of 0.
        var result = workplaceId.hashCode()
        result = 31 * result + localTopEventCount.hashCode()
        result = 31 * result + eventId.hashCode()
        return result
    }
}
