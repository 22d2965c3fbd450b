/*
 * Fuel entry in which only id is required; every other field, including the currency options,
 * location and full-tank flag, may be null.
 */
package app.vehicle

data class VehicleFuelData(
    val id: String,
    val vehicle: String?,
    val person: String?,
    val amount: String?,
    val price: String?,
    val vehicleTachometer: Int?,
    val typeFuel: String?,
    val currency: String?,
    val currencyOptions: List<CurrencyOption>?,
    val dataCreated: String?,
    val location: Location2?,
    val fullTank: Boolean?
) {
}
