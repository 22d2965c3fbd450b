/*
 * A restaurant's id, name, place and workplace id, with no further details.
 */
package api.food

data class SimpleRestaurantOverview(
    val id: String,
    val name: String,
    val place: String,
    val workplaceId: String
)
