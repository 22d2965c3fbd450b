/*
 * Holds one vehicle wash record: total price, currency and its options, creation data and
 * location.
 */
package app.vehicle

data class VehicleWashData(
        val id: String,
        val vehicle: String?,
        val person: String?,
        val totalPrice: String?,
        val currency: String?,
        val currencyOptions: List<CurrencyOption>?,
        val dataCreated: String?,
        val location: Location2?
)
