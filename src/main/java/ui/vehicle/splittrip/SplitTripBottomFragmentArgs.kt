package ui.vehicle.splittrip

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the split trip bottom sheet.
 */
data class SplitTripBottomFragmentArgs(
    val tripId: String = "123123123"
) : NavArgs {
    override fun toString(): String {
        return """SplitTripBottomFragmentArgs(tripId=$tripId)"""
    }

    /**
     * hashCode stays the data class's, which also uses only tripId, so it agrees with this equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SplitTripBottomFragmentArgs)return false
        if (tripId != other.tripId) return false
        return true
    }

    companion object {
        /**
         * @param bundle The bundle to extract the arguments from.
         * @return A new instance of [SplitTripBottomFragmentArgs] extracted from the passed [Bundle].
         * @throws IllegalArgumentException if "tripId" is present but null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplitTripBottomFragmentArgs {
            // Set before reading so bundle values resolve with this class's loader.
            bundle.classLoader = SplitTripBottomFragmentArgs::class.java.classLoader
            val tripId : String?
            if (bundle.containsKey("tripId")) {
                tripId = bundle.getString("tripId")
                if (tripId == null) {
                    throw IllegalArgumentException("Argument \"tripId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Must match the constructor default so both construction paths give the same
                // tripId.
                tripId = "123123123"
            }
            return SplitTripBottomFragmentArgs(tripId)
        }
    }
}
