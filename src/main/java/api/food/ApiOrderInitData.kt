/*
 * Maps the order-initialization payload into OrderInitData and converts every meal list, plus the
 * optional main meal, with one shared currency. Taking options are built against the default
 * taking option id and then sorted by their order value. Null strings become empty, and a null
 * remainingQuantity becomes 0.
 */
package api.food

import com.google.gson.annotations.SerializedName
import org.joda.money.CurrencyUnit

/**
 * Order init data coming from the Food API.
 */
data class ApiOrderInitData(
    @SerializedName("id") var id: String,
    @SerializedName("side_dish_options") var sideDishOptions: List<ApiMeal>,
    @SerializedName("type_taking_options") var typeTakingOptions: List<ApiTypeTakingOption>,
    @SerializedName("extra_meal_1_options") var extraMeal1Options: List<ApiMeal>,
    @SerializedName("extra_meal_2_options") var extraMeal2Options: List<ApiMeal>,
    @SerializedName("main_meal") var mainMeal: ApiMeal?,
    @SerializedName("default_taking_option") var defaultTakingOptionId: String?,
    @SerializedName("restaurant") var restaurant: String?,
    @SerializedName("workplace") var workplace: String?,
    @SerializedName("deadline") var deadline: String?,
    @SerializedName("remaining_quantity") private var remainingQuantity: Int?,
) {
    /**
     * The default taking option id, or empty when it is absent, goes into each taking option's
     * conversion. sortedBy is stable, so options with equal order keep their API order. A null
     * mainMeal stays null.
     */
    fun toOrderInitData(currency: CurrencyUnit): OrderInitData {
        return OrderInitData(
            id = id,
            sideDishOptions = sideDishOptions.map { it.toMeal(currency) },
            typeTakingOptions = typeTakingOptions.map { it.toTakingOption(defaultTakingOptionId.orEmpty()) }.toList().sortedBy { it.order },
            extraMeal1Options = extraMeal1Options.map { it.toMeal(currency) },
            extraMeal2Options = extraMeal2Options.map { it.toMeal(currency) },
            mainMeal = mainMeal?.toMeal(currency),
            defaultTakingOption = defaultTakingOptionId.orEmpty(),
            restaurant = restaurant.orEmpty(),
            workplace = workplace.orEmpty(),
            deadline = deadline.orEmpty(),
            remainingQuantity = remainingQuantity ?: 0
        )
    }
}
