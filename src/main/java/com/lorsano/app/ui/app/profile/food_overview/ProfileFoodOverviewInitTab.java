/*
 * Chooses which tab the food overview opens on: own orders or restaurants.
 */
package com.lorsano.app.ui.app.profile.food_overview;

public enum ProfileFoodOverviewInitTab {
    MY_ORDERS,
    RESTAURANTS
}
