/*
 * Holds one meal whose private Double price is exposed as BigMoney, rounded the same way as
 * DailyMenuOrder prices.
 */
package com.lorsano.app.services.food.model

import androidx.annotation.Keep
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import org.joda.money.BigMoney
import org.joda.money.CurrencyUnit

@Keep
data class Meal(
    val id: String,
    val mealData: MealData,
    private val _price: Double,
    val currency: CurrencyUnit,
    val scale: Int,
) : Serializable {
    // Raw price rounded half-up to the meal's scale
    val price: BigMoney
        get() {
            // BigMoney keeps the given scale, so 4.5 at scale 2 reads as 4.50 whatever the
            // currency's usual decimal places.
            return BigMoney.of(
                currency,
                BigDecimal(_price).setScale(scale, RoundingMode.HALF_UP)
            )
        }
}
