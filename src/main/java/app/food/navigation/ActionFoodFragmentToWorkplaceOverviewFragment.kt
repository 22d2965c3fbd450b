/*
 * Describes the action from the food screen to the workplace overview, passing a workplace id and
 * a start-destination flag. Both have defaults, so a no-argument instance sends the fixed default
 * id and false.
 */
package app.food.navigation

import android.os.Bundle

import androidx.navigation.NavDirections

import com.lorsano.app.standalone.R

data class ActionFoodFragmentToWorkplaceOverviewFragment(
    val workplaceId : String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val isStartDestination : Boolean = false
) : NavDirections {
    override fun getArguments() : Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        result.putBoolean("isStartDestination", this.isStartDestination)
        return result
    }

    override fun getActionId() : Int = R.id.action_food_fragment_to_workplace_overview_fragment
}
