/*
 * Holds an optional workplace id for the workplace subscriptions screen, defaulting to null.
 * fromBundle fills it from the Bundle or leaves it null, and it accepts a null stored value where
 * the locks overview arguments would throw. equals and hashCode treat two null ids as equal, with
 * a hash of 0.
 */
package app.subscriptions.navigation

import android.os.Bundle
import androidx.appcompat.view.menu.r_2
import androidx.navigation.NavArgs

class WorkplaceSubscriptionsFragmentArgs(
  val workplaceId: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WorkplaceSubscriptionsFragmentArgs {
      // true when the bundle carries the workplaceId argument
      val __workplaceId : String? = if (r_2.s(bundle, "bundle",
          WorkplaceSubscriptionsFragmentArgs::class.java , "workplaceId")) {
        // getString yields null when the stored value is null, which this nullable field accepts
        // as it is.
        bundle.getString("workplaceId")
      } else {
        null
      }
      return WorkplaceSubscriptionsFragmentArgs(__workplaceId)
    }
  }

  override fun toString(): String =
      "WorkplaceSubscriptionsFragmentArgs(workplaceId=$workplaceId)"

  override fun equals(other: Any?): Boolean {
    if (this === other){
      return true
    }

    if (other !is WorkplaceSubscriptionsFragmentArgs){
      return false
    }

    if (workplaceId != other.workplaceId) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    return workplaceId?.hashCode() ?: 0
  }
}
