/*
 * Holds one daily menu order as display labels, deletion state, taking option and venue details,
 * plus four private Double prices. Each price is read only through a BigMoney property that uses
 * the order's shared currency and scale and is rebuilt on every read.
 */
package com.lorsano.app.services.food.model

import androidx.annotation.Keep
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import org.joda.money.BigMoney
import org.joda.money.CurrencyUnit

@Keep
data class DailyMenuOrder(
    val id: String,
    val mainMealFullLabel: String,
    val sideDishFullLabel: String,
    val extraMeal1FullLabel: String,
    val extraMeal2FullLabel: String,
    val canDelete: Boolean,
    val deleteErrorMessage: String?,
    private val _totalPrice: Double,
    private val _sideDishPrice: Double,
    private val _extraMeal1Price: Double,
    private val _extraMeal2Price: Double,
    val takingOption: String,
    val takingOptionPriceCoefficient: Double,
    val takingOptionPriceCoefficientPretty: String,
    val mainMeal: Meal?,
    val restaurant: String,
    val workplace: String,
    val deadlinePretty: String,
    val qrFileName: String,
    val mainMealServing: MealData.ServingOption?,
    val currency: CurrencyUnit,
    val scale: Int,
) : Serializable {
    // Raw prices are exposed as money values rounded half-up to the order's scale
    val totalPrice: BigMoney
        get() {
            // BigDecimal(Double) keeps the double's exact binary value, so 2.675 at scale 2 yields
            // 2.67 and 2.5 at scale 0 yields 3; NaN or infinity throws NumberFormatException.
            return BigMoney.of(
                currency,
                BigDecimal(_totalPrice).setScale(scale, RoundingMode.HALF_UP)
            )
        }
    /**
     * A negative scale rounds left of the point, so 123.0 at scale -1 becomes 1.2E+2.
     */
    val sideDishPrice: BigMoney
        get() {
            return BigMoney.of(
                currency,
                BigDecimal(_sideDishPrice).setScale(scale, RoundingMode.HALF_UP)
            )
        }
    val extraMeal1Price: BigMoney
        get() {
            return BigMoney.of(
                currency,
                BigDecimal(_extraMeal1Price).setScale(scale, RoundingMode.HALF_UP)
            )
        }
    val extraMeal2Price: BigMoney
        get() {
            return BigMoney.of(
                currency,
                BigDecimal(_extraMeal2Price).setScale(scale, RoundingMode.HALF_UP)
            )
        }
}
