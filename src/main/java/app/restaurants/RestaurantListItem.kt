package app.restaurants

/** Base of the entries of the profile's restaurant list, keyed by the restaurant id. */
open class RestaurantListItem(val itemId: String)
