/*
 * Holds a page of results, each with its orders, restaurant, place, day and subtotal, plus an
 * overall total and nullable next-page fields.
 */
package api.food

import com.lorsano.app.services.food.model.DailyMenuOrder
import org.joda.money.CurrencyUnit

data class ProfileMyOrders(
    val next: String?,
    val nextCursor: Int?,
    val results: List<Result>,
    val totalPrice: Double,
    val currency: CurrencyUnit,
    val scale: Int = 0
) {

    data class Result(
        val id: String,
        val restaurant: String,
        val place: String,
        val orders: List<DailyMenuOrder>,
        val totalPrice: Double,
        val day: String,
        val dayName: String,
        val currency: CurrencyUnit,
        val scale: Int = 0
    )
}
