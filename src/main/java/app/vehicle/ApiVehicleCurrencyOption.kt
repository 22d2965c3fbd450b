/*
 * Currency option read from JSON that converts into a CurrencyOption with a non-null label.
 */
package app.vehicle

import com.google.gson.annotations.SerializedName

data class ApiVehicleCurrencyOption(@SerializedName(value = "id") private val id: String,
                                    @SerializedName(value = "label") private val label: String?) {
    /**
     * A null label becomes an empty string, and the id is kept unchanged.
     */
    fun toCurrencyOption() = CurrencyOption(id, label ?: "")
}
