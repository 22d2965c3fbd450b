/*
 * Gson-mapped page of the user's order history, holding a cursor for the next page and a grand
 * total. It converts into domain objects that all carry the one currency passed in.
 */
package api.food

import com.google.gson.annotations.SerializedName
import org.joda.money.CurrencyUnit

data class ApiProfileMyOrders (
    @SerializedName( "next" )            val nextUrl: String? = null,
    @SerializedName( "next_cursor" )     val nextCursor: Int? = null,
    @SerializedName( "results" )         val results: List<Result> = listOf(),
    @SerializedName( "total_price" )     val totalPrice: Double? = 0.0
)
{
    /**
     * A missing total becomes 0.0. The same currency is handed to every day entry and to each
     * nested order, so a page never mixes currencies.
     */
    fun toDomain( currency: CurrencyUnit ) = ProfileMyOrders( nextUrl, nextCursor, results.map { it.toDomain( currency ) }, totalPrice ?: 0.0, currency )
    
    data class Result (
        @SerializedName( "id" )            val id: String? = "",
        @SerializedName( "restaurant" )    val restaurant: String? = "",
        @SerializedName( "place" )         val place: String? = "",
        @SerializedName( "orders" )        val orders: List<ApiDailyMenuDetail.ApiDailyMenuOrder> = listOf(),
        @SerializedName( "total_price" )   val totalPrice: Double? = 0.0,
        @SerializedName( "day" )           val day: String? = "",
        @SerializedName( "day_name" )      val dayName: String? = ""
    )
    {
        // Null strings become empty strings, so the domain Result gets non-null text even where
        // Gson wrote null over the Kotlin defaults.
        fun toDomain( currency: CurrencyUnit ) = ProfileMyOrders.Result( id ?: "", restaurant ?: "", place ?: "", orders.map { it.toDailyMenuOrder( currency ) }, totalPrice ?: 0.0, day ?: "", dayName ?: "", currency )
    }
}
