/*
 * Holds three required strings for the action from the subscription screen to the subscription
 * parameters bottom fragment, identified by its camel-case resource id. getArguments copies them
 * into a new Bundle under their property names. Equality and hashing use all three fields, so the
 * two stay consistent with each other.
 */
package app.subscriptions.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

class ActionSubscriptionFragmentToSubscriptionParametersBottomFragment(
  val workplaceId: String,
  val subscriptionId: String,
  val typeEventName: String
) : NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("workplaceId", this.workplaceId)
    result.putString("subscriptionId", this.subscriptionId)
    result.putString("typeEventName", this.typeEventName)
    return result
  }

  override fun getActionId(): Int =
      R.id.actionSubscriptionFragmentToSubscriptionParametersBottomFragment

  /**
   * Each step multiplies the running value by 31 before adding the next hash. For example, hashes
   * 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
   */
  override fun hashCode(): Int {
    var result : Int = 0
    result = 31 * result + this.workplaceId.hashCode()
    result = 31 * result + this.subscriptionId.hashCode()
    result = 31 * result + this.typeEventName.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is ActionSubscriptionFragmentToSubscriptionParametersBottomFragment) {
      return false
    }

    if (this.workplaceId != other.workplaceId) {
      return false
    }

    if (this.subscriptionId != other.subscriptionId) {
      return false
    }

    if (this.typeEventName != other.typeEventName) {
      return false
    }

    return true
  }

  override fun toString(): String {
    return "ActionSubscriptionFragmentToSubscriptionParametersBottomFragment(workplaceId=$workplaceId, subscriptionId=$subscriptionId, typeEventName=$typeEventName)"
  }
}
