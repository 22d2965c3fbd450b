package restaurant.holder

import androidx.recyclerview.widget.RecyclerView
import api.food.ProfileMyRestaurant
import app.ui.binding.RestaurantItemBinding

/**
 * Holds the row binding and the callback the row invokes with its ProfileMyRestaurant.
 */
class RestaurantViewHolder(
    val binding: RestaurantItemBinding,
    val onRestaurantClicked: (ProfileMyRestaurant) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The view type 0 is shared with MediaViewHolder, so both must not share one adapter.
     */
    companion object {
        const val viewType = 0
    }
}
