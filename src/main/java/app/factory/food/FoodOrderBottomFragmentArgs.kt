/*
 * Carries the two string arguments, a daily menu id and a meal id, that open the food order bottom
 * screen, and rebuilds them from a navigation Bundle. Both keys are required and must hold
 * non-null strings. A missing key and a null value throw different IllegalArgumentException
 * messages, and dailyMenuId is checked before mealId.
 */
package app.factory.food

import android.os.Bundle
import androidx.navigation.NavArgs

data class FoodOrderBottomFragmentArgs(
    @JvmField val dailyMenuId: String,
    @JvmField val mealId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FoodOrderBottomFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = FoodOrderBottomFragmentArgs::class.java.classLoader
            // Checks that the key is present before reading it, so an absent key and a key stored
            // as null produce different errors.
            if (!bundle.containsKey("dailyMenuId")) {
                throw IllegalArgumentException("Required argument \"dailyMenuId\" is missing and does not have an android:defaultValue")
            }
            val menuId = bundle.getString("dailyMenuId")
                ?: throw IllegalArgumentException("Argument \"dailyMenuId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("mealId")) {
                throw IllegalArgumentException("Required argument \"mealId\" is missing and does not have an android:defaultValue")
            }
            val mealId = bundle.getString("mealId")
                ?: throw IllegalArgumentException("Argument \"mealId\" is marked as non-null but was passed a null value.")
            return FoodOrderBottomFragmentArgs(menuId, mealId)
        }
    }
}
