/*
 * Two view holders keep their bindings for the restaurant list, and one of them also keeps a click
 * callback that takes the restaurant. OpeningHourItem writes one opening hour into its row
 * binding.
 */
package app.overview.holders

import androidx.recyclerview.widget.RecyclerView
import api.food.OverviewRestaurant
import app.ui.binding.FragmentOverviewRestaurantItemBinding
import app.ui.binding.FragmentOverviewRestaurantOpeningHourItemBinding
import app.ui.binding.FragmentOverviewRestaurantsTitleBinding

/** A restaurant row of the overview's restaurant list. */
class OverviewRestaurantViewHolder(
    val binding: FragmentOverviewRestaurantItemBinding,
    val onItemClick: (OverviewRestaurant) -> Unit
) : RecyclerView.ViewHolder(binding.root)

/** The title row of the overview's restaurant list. */
class OverviewRestaurantsTitleViewHolder(val binding: FragmentOverviewRestaurantsTitleBinding) :
    RecyclerView.ViewHolder(binding.root)

/** One day's opening hours of a restaurant. */
class OpeningHourItem(private val openingHour: OverviewRestaurant.OpeningHour) {
    /**
     * Sets both text views on every call, so a reused binding shows no earlier values.
     */
    fun bind(binding: FragmentOverviewRestaurantOpeningHourItemBinding) {
        binding.weekDayValue.text = openingHour.weekDayLabel
        // Example: a timeFrom of 08:00 and a timeTo of 16:00 show as 08:00 - 16:00.
        binding.hoursValue.text = "${openingHour.timeFrom} - ${openingHour.timeTo}"
    }
}
