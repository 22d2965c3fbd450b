/*
 * Binds a profile restaurant row. bind shows the name and place, and a tap on the row passes that
 * restaurant to onRestaurantClicked.
 */
package restaurant.holder

import androidx.recyclerview.widget.RecyclerView
import api.food.ProfileMyRestaurant
import databinding.FragmentProfileFoodOverviewRestaurantItemBinding

class RestaurantViewHolder(
    val binding: FragmentProfileFoodOverviewRestaurantItemBinding,
    val onRestaurantClicked: (ProfileMyRestaurant) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    /** Shows the restaurant; a tap on the row hands it to the callback. */
    fun bind(restaurant: ProfileMyRestaurant) {
        binding.restaurantName.text = restaurant.name
        binding.restaurantPlace.text = restaurant.place
        // Set again on each bind, so a recycled row reports the restaurant it currently shows.
        binding.root.setOnClickListener { onRestaurantClicked(restaurant) }
    }

    companion object {
        const val viewType = 0
    }
}
