/*
 * Carries what an order form starts from: the main meal, the side and extra meal choices, the
 * taking options, and the order's restaurant, workplace, deadline and remaining quantity.
 */
package api.food

import com.lorsano.app.services.food.model.Meal

data class OrderInitData(
    val id: String,
    val sideDishOptions: List<Meal>,
    val typeTakingOptions: List<TypeTakingOption>,
    val extraMeal1Options: List<Meal>,
    val extraMeal2Options: List<Meal>,
    val mainMeal: Meal?,
    val defaultTakingOption: String,
    val restaurant: String,
    val workplace: String,
    val deadline: String,
    val remainingQuantity: Int
) {

    /**
     * Only checked is var, so an option's selection can change in place after construction.
     */
    data class TypeTakingOption(
        val id: String,
        val partner: String,
        val priceCoefficient: Double,
        val prettyPriceCoefficient: String,
        val countedPriceCoefficient: Double,
        val name: String,
        val restaurant: String,
        val type: String,
        val order: Long,
        val active: Boolean,
        var checked: Boolean
    )
}
