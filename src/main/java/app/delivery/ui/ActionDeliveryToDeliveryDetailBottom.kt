/*
 * Describes a navigation from the delivery screen to the delivery detail bottom sheet, carrying
 * one workplace id as a string argument.
 */
package app.delivery.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

data class ActionDeliveryToDeliveryDetailBottom(
    val workplaceId: String
) : NavDirections {
    override fun getActionId(): Int = R.id.actionDeliveryFragmentToDeliveryDetailBottomFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        // Each call builds a fresh Bundle, so callers may change the result freely.
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        return result
    }

    override fun toString(): String =
        "ActionDeliveryFragmentToDeliveryDetailBottomFragment(workplaceId=$workplaceId)"
}
