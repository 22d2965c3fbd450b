package com.lorsano.app.ui.app.overview

import api.food.OverviewRestaurant
import app.navigation.overview.ActionOverviewToWorkplaceFoodOverview

/**
 * Opens the workplace food overview, passing the restaurant's id (its workplace), name and place.
 */
internal class OnRestaurantClickedFunction(private val fragment: OverviewFragment) : (OverviewRestaurant) -> Unit {
    override fun invoke(restaurant: OverviewRestaurant) {
        fragment.navigateFromCurrent(
            ActionOverviewToWorkplaceFoodOverview(
                restaurant.id,
                restaurant.restaurantName,
                restaurant.place
            )
        )
    }
}
