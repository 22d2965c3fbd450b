/*
 * A restaurant entry with mobile and desktop URLs that passes its id to RestaurantListItem.
 */
package api.food

import app.restaurants.RestaurantListItem

data class ProfileMyRestaurant(
    val id: String,
    val name: String,
    val place: String,
    val mobileUrl: String,
    val desktopUrl: String,
    val workplaceId: String
) : RestaurantListItem(id)
