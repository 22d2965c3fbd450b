/*
 * Converts Gson-parsed meal details and their serving options into MealData, and attaches the
 * given currency to each option. toMealData walks servingOptions in JSON order and marks only the
 * first one as checked, so the first option from the API becomes the preselected one.
 */
package api.food

import com.lorsano.app.services.food.model.MealData
import com.google.gson.annotations.SerializedName
import org.joda.money.CurrencyUnit
import java.util.UUID

data class  ApiMealData(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("description") val description: String? = "",
    @SerializedName("serving_options") val servingOptions: List<ServingOption> = listOf(),
    @SerializedName("serving_options_as_count") val servingOptionsAsCount: Boolean = false,
    @SerializedName("photo") val photo: String? = "",
    @SerializedName("full_photo") val fullPhoto: String? = "",
    @SerializedName("allergens_labels") val  allergensLabels: String? = ""
) {
    /**
     * Example: three serving options give checked flags true, false, false. An empty list gives no
     * checked option at all.
     */
    fun toMealData(currency: CurrencyUnit) = MealData(
        id = id,
        name = name,
        description = description.orEmpty(),
        servingOptions = servingOptions.mapIndexed { index, it -> it.toModel(currency, checked = index == 0) },
        servingOptionsAsCount = servingOptionsAsCount,
        photo = photo,
        fullPhoto = fullPhoto,
        allergensLabels=allergensLabels.orEmpty()
    )

    /**
     * Every field is nullable and has a default. toModel turns null strings into empty ones and a
     * null price into 0.0.
     */
    data class ServingOption(
        @SerializedName("label") val label: String? = "",
        @SerializedName("quantity") val quantity: String? = "",
        @SerializedName("price") val price: Double? = 0.0,
        @SerializedName("price_adjustment") val priceAdjustment: String? = "",
    ) {
        // Each call makes a fresh random UUID, so option ids change when the same response is
        // mapped again. Scale is fixed at 0 for every option.
        fun toModel(currency: CurrencyUnit, checked: Boolean): MealData.ServingOption {
            return MealData.ServingOption(
                id = UUID.randomUUID().toString(),
                label = label.orEmpty(),
                quantity = quantity.orEmpty(),
                price = price ?: 0.0,
                priceAdjustment = priceAdjustment.orEmpty(),
                currency = currency,
                scale = 0,
                checked = checked
            )
        }
    }
}
