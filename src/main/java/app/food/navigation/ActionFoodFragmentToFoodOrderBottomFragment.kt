/*
 * Describes the action from the food screen to the food-order bottom sheet, passing a meal id and
 * an optional daily menu id as String arguments.
 */
package app.food.navigation

import android.os.Bundle

import androidx.navigation.NavDirections

import com.lorsano.app.standalone.R

data class ActionFoodFragmentToFoodOrderBottomFragment(
    val dailyMenuId : String?,
    val mealId : String
) : NavDirections {
    override fun getArguments() : Bundle {
        val result = Bundle()
        result.putString("dailyMenuId", this.dailyMenuId)
        result.putString("mealId", this.mealId)
        return result
    }

    override fun getActionId() : Int = R.id.action_food_fragment_to_food_order_bottom_fragment
}
