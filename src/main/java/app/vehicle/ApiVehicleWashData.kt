/*
 * Gson-mapped vehicle wash record whose toModel builds VehicleWashData, converting the nested
 * location and currency options through their own converters. A null location or option list stays
 * null.
 */
package app.vehicle

import com.google.gson.annotations.SerializedName

data class ApiVehicleWashData(
    @SerializedName("id") val id: String,
    @SerializedName("vehicle") val vehicle: String?,
    @SerializedName("person") val person: String?,
    @SerializedName("total_price") val totalPrice: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("data_created") val dataCreated: String?,
    @SerializedName("location") val location: ApiVehicleLocation?,
    @SerializedName("currency_options")
    val currencyOptions: List<ApiVehicleCurrencyOption>? = null
) {

    fun toModel(): VehicleWashData {
        // Arguments are positional, and currencyOptions goes before dataCreated here, unlike the
        // field order above.
        return VehicleWashData(
            id,
            vehicle,
            person,
            totalPrice,
            currency,
            currencyOptions?.map { it.toCurrencyOption() },
            dataCreated,
            location?.toVehicleLocation()
        )
    }
}
