/*
 * Navigation action that carries one DailyMenuOrder from the profile food overview to the
 * cancel-order bottom destination. getActionId names the navigation action, and getArguments packs
 * the order under the key "order", choosing Parcelable or Serializable by checking the
 * DailyMenuOrder class at runtime. equals and hashCode depend only on the order, so two actions
 * with equal orders compare equal.
 */
package app.nav.food

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.services.food.model.DailyMenuOrder
import com.lorsano.app.standalone.R
import java.io.Serializable

public class ActionProfileFoodOverviewToCancelOrderBottom(
  public val `order`: DailyMenuOrder,
) : NavDirections {
  override public fun getActionId(): Int =
      R.id.action_profile_food_overview_fragment_to_cancel_order_bottom_fragment

  override public fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is tested first, so a type implementing both interfaces is stored as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(DailyMenuOrder::class.java)) {
        result.putParcelable("order", this.`order` as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DailyMenuOrder::class.java)) {
        result.putSerializable("order", this.`order` as Serializable)
      } else {
        throw UnsupportedOperationException(DailyMenuOrder::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionProfileFoodOverviewToCancelOrderBottom) return false
    if (this.`order` != other.`order`) return false
    return true
  }

  override public fun hashCode(): Int {
    return this.`order`.hashCode()
  }

  override public fun toString(): String {
    return "ActionProfileFoodOverviewFragmentToCancelOrderBottomFragment(order=" + "${order}" + ")"
  }
}
