package com.lorsano.app.ui.app.overview

import api.food.OverviewRestaurant
import app.navigation.overview.ActionOverviewToWorkplaceFoodOverview

/**
 * Opens the workplace food overview, passing the restaurant's workplace id, workplace name and
 * restaurant name in that order.
 */
internal class OnRestaurantClickedFunction(private val fragment: OverviewFragment) : (OverviewRestaurant) -> Unit {
    override fun invoke(restaurant: OverviewRestaurant) {
        fragment.navigate(
            ActionOverviewToWorkplaceFoodOverview(
                restaurant.workplaceId,
                restaurant.workplaceName,
                restaurant.name
            )
        )
    }
}
