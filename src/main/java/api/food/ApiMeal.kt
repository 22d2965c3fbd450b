/*
 * Maps a Food API meal into the app's Meal model for a currency chosen by the caller, and passes
 * the same currency down to the nested meal data.
 */
package api.food

import com.lorsano.app.services.food.model.Meal
import com.google.gson.annotations.SerializedName
import org.joda.money.CurrencyUnit

/**
 * Single meal coming from the Food API.
 */
data class ApiMeal(
    @SerializedName("id") var id: String?,
    @SerializedName("data") var mealData: ApiMealData,
    @SerializedName("price") var price: Double?,
) {
    /**
     * A null id becomes empty, a null price becomes 0.0, and scale is fixed at 0.
     */
    fun toMeal(currency: CurrencyUnit): Meal {
        return Meal(
            id = id.orEmpty(),
            mealData = mealData.toMealData(currency),
            _price = price ?: 0.0,
            currency = currency,
            scale = 0,
        )
    }
}
