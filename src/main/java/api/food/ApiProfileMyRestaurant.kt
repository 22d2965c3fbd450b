/*
 * Gson-mapped restaurant from the user's profile. It converts either into a full domain record or
 * into a summary that drops both URLs.
 */
package api.food

import com.google.gson.annotations.SerializedName

data class ApiProfileMyRestaurant (
    @SerializedName("id")            val id: String? = "",
    @SerializedName("name")          val name: String? = "",
    @SerializedName("place")         val place: String? = "",
    @SerializedName("mobile_url")    val mobileUrl: String? = "",
    @SerializedName("desktop_url")   val desktopUrl: String? = "",
    @SerializedName("workplace_id")  val workplaceId: String? = ""
) {
    /**
     * Each null field becomes an empty string, here and in the summary below.
     */
    fun toRestaurant() = ProfileMyRestaurant( id ?: "", name ?: "", place ?: "", mobileUrl ?: "", desktopUrl ?: "", workplaceId ?: "" )

    fun toRestaurantSummary() = SimpleRestaurantOverview( id ?: "", name ?: "", place ?: "", workplaceId ?: "" )
}
