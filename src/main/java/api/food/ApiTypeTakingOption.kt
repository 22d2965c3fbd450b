/*
 * Gson-mapped option for how an order is taken. It becomes a domain option that also carries a
 * display label, a price multiplier and whether it was the last option used.
 */
package api.food

import com.google.gson.annotations.SerializedName

data class ApiTypeTakingOption (
    @SerializedName( "id" )                 val id: String = "",
    @SerializedName( "partner" )            val partner: String? = "",
    @SerializedName( "price_coefficient" )  val priceCoefficient: Double = 0.0,
    @SerializedName( "name" )               val name: String = "",
    @SerializedName( "restaurant" )         val restaurant: String = "",
    @SerializedName( "type" )               val type: String? = "",
    @SerializedName( "order" )              val order: Long = 0,
    @SerializedName( "active" )             val active: Boolean = false
)
{
    /**
     * priceCoefficient is read as a percentage: 115.0 gives the label "+15%" and the multiplier
     * 1.15. toInt truncates, so 112.5 shows "+12%". The option is flagged as last used when its id
     * equals lastUsedOptionId.
     */
    fun toTakingOption( lastUsedOptionId: String? ) =
        OrderInitData.TypeTakingOption(
            id,
            partner ?: "",
            priceCoefficient,
            "+${ ( priceCoefficient - 100 ).toInt() }%",
            priceCoefficient / 100,
            name,
            restaurant,
            type ?: "",
            order,
            active,
            id == lastUsedOptionId
        )
}
