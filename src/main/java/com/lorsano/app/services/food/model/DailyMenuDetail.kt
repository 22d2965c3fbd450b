/*
 * Holds a restaurant's daily menu: its meal groups, its orders and a menu file. Prices are kept as
 * raw doubles and returned as BigMoney, rounded to the currency and scale of the object that holds
 * them each time they are read. Every nested type is Serializable, so the whole tree can be
 * serialized together.
 */
package com.lorsano.app.services.food.model

import androidx.annotation.Keep
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import org.joda.money.BigMoney
import org.joda.money.CurrencyUnit

@Keep
data class DailyMenuDetail(
    val id: String,
    val menuId: String,
    val restaurantId: String,
    val groups: List<Group>,
    val orders: List<DailyMenuOrder>,
    private val _ordersTotalPrice: Double,
    val menuFileDownloadUrl: String,
    val menuFileName: String,
    val currency: CurrencyUnit,
    val scale: Int
) : Serializable {
    /**
     * Built fresh on every access. BigDecimal(Double) takes the exact binary value of the double,
     * so 2.675 at scale 2 becomes 2.67, not 2.68.
     */
    val ordersTotalPrice: BigMoney
        get() = BigMoney.of(currency, BigDecimal(_ordersTotalPrice).setScale(scale, RoundingMode.HALF_UP))

    @Keep
    data class Group(
        val id: String,
        val description: String,
        val icon: String,
        val meals: List<Meal>
    ) : Serializable {

        // isLast is the only mutable field. Because it is in the primary constructor, it is part
        // of equals and hashCode, so setting it changes whether two meals compare equal.
        @Keep
        data class Meal(
            val id: String,
            val name: String,
            val description: String,
            private val _price: Double,
            val groupId: String,
            val defaultOptions: List<DefaultOption>,
            val extraOptions: List<List<ExtraOption>>,
            private val _priceWithExtra: Double,
            val currency: CurrencyUnit,
            val scale: Int,
            var isLast: Boolean = false
        ) : Serializable {
            /**
             * Rounds with the meal's own currency and scale, not the menu's.
             */
            val price: BigMoney
                get() = BigMoney.of(currency, BigDecimal(_price).setScale(scale, RoundingMode.HALF_UP))

            val priceWithExtra: BigMoney
                get() = BigMoney.of(currency, BigDecimal(_priceWithExtra).setScale(scale, RoundingMode.HALF_UP))

            @Keep
            data class DefaultOption(
                val name: String,
                val description: String
            ) : Serializable

            @Keep
            data class ExtraOption(
                val name: String = "",
                val description: String = ""
            ) : Serializable
        }
    }
}
