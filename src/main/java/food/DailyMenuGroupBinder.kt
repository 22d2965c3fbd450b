/*
 * Fills a food group header view with the group's description and an icon drawable chosen from the
 * group's icon name.
 */
package food

import androidx.core.content.ContextCompat
import com.lorsano.app.services.food.model.DailyMenuDetail
import com.lorsano.app.standalone.R
import databinding.FragmentWorkplaceFoodOverviewGroupHeaderViewBinding

class DailyMenuGroupBinder(val group: DailyMenuDetail.Group) {

    fun bind(binding: FragmentWorkplaceFoodOverviewGroupHeaderViewBinding) {
        val description = group.description
        // The icon is matched by exact, case-sensitive string equality, so "FoodSoup" or a null
        // icon gets the generic icon.
        val icon = group.icon
        binding.descriptionText.text = description
        // unknown icon names fall back to the generic food icon
        val iconRes = when (icon) {
            "foodFoodPlate" -> R.drawable.ic_food_plate
            "foodSalad" -> R.drawable.ic_food_salad
            "foodBaguette" -> R.drawable.ic_food_baguette
            "foodCroissant" -> R.drawable.ic_food_croissant
            "foodSoup" -> R.drawable.ic_food_soup
            else -> R.drawable.ic_food
        }
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(binding.rootLayout.context, iconRes))
    }
}
