/*
 * Request body for saving one order. It holds the ids of the extra meals, side dish and taking
 * option, plus a serving option for each dish, written by Gson under snake_case keys.
 */
package api.food

import com.google.gson.annotations.SerializedName

data class ApiSaveOrderRequestBody (
    @SerializedName( "extra_meal_1" )       val extraMeal1Id: String?,
    @SerializedName( "extra_meal_1_serving" ) val extraMeal1Serving: ApiMealData.ServingOption?,
    @SerializedName( "extra_meal_2" )       val extraMeal2: String?,
    @SerializedName( "extra_meal_2_serving" ) val extraMeal2Serving: ApiMealData.ServingOption?,
    @SerializedName( "main_meal_serving" )  val mainMealServing: ApiMealData.ServingOption?,
    @SerializedName( "quantity" )           val quantity: String,
    @SerializedName( "side_dish" )          val sideDishId: String?,
    @SerializedName( "side_dish_serving" )  val sideDishServing: ApiMealData.ServingOption?,
    @SerializedName( "taking_option" )      val takingOptionId: String?
)
