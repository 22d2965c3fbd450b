/*
 * Reads the main events screen's single optional argument, an event id, back out of a navigation
 * Bundle and gives it value equality.
 */
package app.events2

import android.os.Bundle
import androidx.navigation.NavArgs

class MainEventsFragmentArgs(val eventId: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainEventsFragmentArgs {
            // The class loader is set before any read so the Bundle's values are unparcelled with
            // this app's classes.
            bundle.classLoader = MainEventsFragmentArgs::class.java.classLoader
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
            } else {
                __eventId = null
            }
            return MainEventsFragmentArgs(__eventId)
        }
    }

    override fun toString() : String {
        return "MainEventsFragmentArgs(" + "eventId=${eventId}" + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainEventsFragmentArgs) return false

        if (this.eventId != other.eventId) return false
        return true
    }

    override fun hashCode() : Int {
        // A null eventId hashes to 0.
        var result = eventId?.hashCode() ?: 0
        return result
    }
}
