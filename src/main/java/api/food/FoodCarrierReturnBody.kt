/*
 * Gson-mapped body carrying one person value under the "person" key.
 */
package api.food

import com.google.gson.annotations.SerializedName

data class FoodCarrierReturnBody (
    @SerializedName( "person" )  val person: String = ""
)
