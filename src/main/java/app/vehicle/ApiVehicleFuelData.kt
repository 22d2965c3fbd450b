/*
 * Reads one fuel record from JSON through Gson annotations and turns it into the VehicleFuelData
 * model with toModel. The nested location and currency option objects are converted by their own
 * mappers. The second_* fields are parsed here, but toModel passes none of them on.
 */
package app.vehicle

import com.google.gson.annotations.SerializedName

data class ApiVehicleFuelData(
        @SerializedName("id")
        val id: String,
        @SerializedName("vehicle")
        val vehicle: String?,
        @SerializedName("person")
        val person: String?,
        @SerializedName("amount")
        val amount: String?,
        @SerializedName("price")
        val price: String?,
        @SerializedName("vehicle_tachometer")
        val vehicleTachometer: Int?,
        @SerializedName("type_fuel")
        val typeFuel: String?,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("data_created")
        val dataCreated: String?,
        @SerializedName("location")
        val location: ApiVehicleLocation?,
        @SerializedName("full_tank")
        val fullTank: Boolean?,
        @SerializedName("currency_options")
        val currencyOptions: List<ApiVehicleCurrencyOption>?,
        @SerializedName("second_amount")
        val secondAmount: String? = null,
        @SerializedName("second_currency")
        val secondCurrency: String? = null,
        @SerializedName("second_full_tank")
        val secondFullTank: Boolean? = false,
        @SerializedName("second_type_fuel")
        val secondTypeFuel: String? = null,
        @SerializedName("second_price")
        val secondPrice: String? = null
) {
    /**
     * Arguments are positional, and currencyOptions comes before dataCreated, which differs from
     * the field order above. The call must therefore follow the VehicleFuelData constructor order.
     * Several neighbouring values are String?, so a swapped pair would still compile. A null
     * currency list or null location stays null in the model.
     */
    fun toModel() = VehicleFuelData(
            id,
            vehicle,
            person,
            amount,
            price,
            vehicleTachometer,
            typeFuel,
            currency,
            currencyOptions?.map { it.toCurrencyOption() },
            dataCreated,
            location?.toVehicleLocation(),
            fullTank
    )
}
