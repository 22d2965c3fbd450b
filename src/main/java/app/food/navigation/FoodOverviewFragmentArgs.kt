/*
 * Holds the food overview screen's navigation arguments and rebuilds them from a Bundle in
 * fromBundle. The required workplace id falls back to a built-in default only when its key is
 * missing, while the restaurant name and place stay null when absent.
 */
package app.food.navigation

import android.os.Bundle

import androidx.navigation.NavArgs

data class FoodOverviewFragmentArgs(
    val workplaceId: String = "8d761a19-0d9b-4677-8952-32ed85f81e27",
    val restaurantName: String? = null,
    val restaurantPlace: String? = null
) : NavArgs {
    companion object {
        @Suppress("CyclomaticComplexMethod")
        @JvmStatic
        fun fromBundle(bundle: Bundle): FoodOverviewFragmentArgs {
            bundle.classLoader = FoodOverviewFragmentArgs::class.java.classLoader
            val __workplaceId : String?
            if (bundle.containsKey("workplaceId")) {
                __workplaceId = bundle.getString("workplaceId")
                if (__workplaceId == null) {
                    throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __workplaceId = "8d761a19-0d9b-4677-8952-32ed85f81e27"
            }
            val __restaurantName : String?
            if (bundle.containsKey("restaurantName")) {
                __restaurantName = bundle.getString("restaurantName")
            } else {
                __restaurantName = null
            }
            val __restaurantPlace : String?
            if (bundle.containsKey("restaurantPlace")) {
                __restaurantPlace = bundle.getString("restaurantPlace")
            } else {
                __restaurantPlace = null
            }
            return FoodOverviewFragmentArgs(
                __workplaceId,
                __restaurantName,
                __restaurantPlace
            )
        }
    }
}
