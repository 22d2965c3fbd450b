/*
 * Shows a list of restaurant items in a RecyclerView, and only ProfileMyRestaurant entries are
 * supported. getItemViewType maps each entry to type 1. onCreateViewHolder inflates a restaurant
 * row for that type and passes it the click callback. onBindViewHolder casts the entry back and
 * binds it. Callers change items directly and must notify the adapter themselves.
 */
package app.ui.restaurant

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import api.food.ProfileMyRestaurant

import app.restaurants.RestaurantListItem
import databinding.FragmentProfileFoodOverviewRestaurantItemBinding

import restaurant.holder.RestaurantViewHolder

class RestaurantAdapter(
    val onRestaurantClickListener: (ProfileMyRestaurant) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var items: MutableList<RestaurantListItem> = ArrayList()

    override fun getItemCount(): Int = items.size

    /**
     * The position doubles as the id, so an item's id changes whenever items before it are
     * inserted or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int {
        // Any other RestaurantListItem subtype throws here, before a holder is created.
        return when (items[position]) {
            is ProfileMyRestaurant -> 1
            else -> throw RuntimeException("Unknown view type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = FragmentProfileFoodOverviewRestaurantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                RestaurantViewHolder(binding, onRestaurantClickListener)
            }
            else -> throw Exception("Unknown view type for creating view holder")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is RestaurantViewHolder) holder.bind(item as ProfileMyRestaurant)
    }
}
