/*
 * Navigation action from the profile food overview to the workplace food overview, carrying a
 * workplace id plus an optional restaurant name and place. Only the id is non-null, and it falls
 * back to a fixed default when omitted. getArguments stores all three as strings under their
 * property names, and equals and hashCode compare the same three values.
 */
package app.nav.food

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

public class ActionProfileFoodOverviewToWorkplaceFoodOverview(
  public val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
  public val restaurantName: String? = null,
  public val restaurantPlace: String? = null,
) : NavDirections {
  override public fun getActionId(): Int =
      R.id.action_profile_food_overview_fragment_to_workplace_food_overview

  override public fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("workplaceId", this.workplaceId)
      // Null names are written as null entries, so the key is present even when no value was
      // given.
      result.putString("restaurantName", this.restaurantName)
      result.putString("restaurantPlace", this.restaurantPlace)
      return result
    }

  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionProfileFoodOverviewToWorkplaceFoodOverview) return false
    if (this.workplaceId != other.workplaceId) return false
    if (this.restaurantName != other.restaurantName) return false
    if (this.restaurantPlace != other.restaurantPlace) return false
    return true
  }

  override public fun hashCode(): Int {
    var result = this.workplaceId.hashCode()
    result = 31 * result + (this.restaurantName?.hashCode() ?: 0)
    result = 31 * result + (this.restaurantPlace?.hashCode() ?: 0)
    return result
  }

  override public fun toString(): String {
    return "ActionProfileFoodOverviewFragmentToWorkplaceFoodOverview(workplaceId=" +
        "${workplaceId}" + ", restaurantName=" + "${restaurantName}" + ", restaurantPlace=" +
        "${restaurantPlace}" + ")"
  }
}
