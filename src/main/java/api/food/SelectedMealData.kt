/*
 * A chosen meal's price, with a nullable id, count and serving option.
 */
package api.food

import com.lorsano.app.services.food.model.MealData
import org.joda.money.BigMoney

data class SelectedMealData(
    val id: String?,
    val count: Long?,
    val price: BigMoney,
    val servingOption: MealData.ServingOption?
)
