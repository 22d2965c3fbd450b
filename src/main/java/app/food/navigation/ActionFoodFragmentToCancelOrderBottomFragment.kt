/*
 * Describes the navigation action from the food screen to the cancel-order bottom sheet, carrying
 * one DailyMenuOrder. The navigation controller reads getActionId to pick the action and
 * getArguments to build the destination's Bundle.
 */
package app.food.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.lorsano.app.services.food.model.DailyMenuOrder
import com.lorsano.app.standalone.R

data class ActionFoodFragmentToCancelOrderBottomFragment(
    val order : DailyMenuOrder
) : NavDirections {
    override fun getArguments() : Bundle {
        val result = Bundle()
        // The check is on the class, not the instance, so Parcelable wins when both interfaces
        // apply, and a type with neither makes every call throw.
        if (Parcelable::class.java.isAssignableFrom(DailyMenuOrder::class.java)) {
            result.putParcelable("order", this.order as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(DailyMenuOrder::class.java)) {
            result.putSerializable("order", this.order as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(DailyMenuOrder::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId() : Int = R.id.action_food_fragment_to_cancel_order_bottom_fragment
}
