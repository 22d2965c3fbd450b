/*
 * Describes a meal with its serving choices and turns each serving choice into a money amount and
 * an API request. ServingOption rounds its Double price to its own scale in the given currency,
 * and toRequest sends that rounded amount instead of the raw price.
 */
package com.lorsano.app.services.food.model

import androidx.annotation.Keep
import api.food.ApiMealData
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import org.joda.money.BigMoney
import org.joda.money.CurrencyUnit

@Keep
data class MealData(
    val id: String,
    val name: String,
    val description: String,
    val servingOptions: List<ServingOption>,
    val servingOptionsAsCount: Boolean = false,
    val photo: String?,
    val fullPhoto: String?,
    val allergensLabels: String
) : Serializable {
    data class ServingOption(
        val id: String?,
        val label: String,
        val quantity: String,
        private val price: Double,
        private val priceAdjustment: String?,
        val currency: CurrencyUnit,
        val scale: Int,
        var checked: Boolean
    ) : Serializable {

        fun toBigMoney(): BigMoney {
            // BigDecimal(Double) keeps the exact binary value, so 2.675 at scale 2 becomes
            // 2.67499999… and rounds HALF_UP to 2.67, not 2.68.
            val amount = BigDecimal(price).setScale(scale, RoundingMode.HALF_UP)
            return BigMoney.of(currency, amount)
        }

        fun toRequest(): ApiMealData.ServingOption {
            return ApiMealData.ServingOption(
                label,
                quantity,
                toBigMoney().amount.toDouble(),
                priceAdjustment
            )
        }


        override fun toString(): String {
            return "ServingOption(id=$id, label=$label, quantity=$quantity, _price=$price, priceAdjustment=$priceAdjustment, currency=$currency, scale=$scale, checked=$checked)"
        }
    }
}
