/*
 * Shows the description and allergen labels of one Meal as a row. b inflates a layout, checks that
 * four child views exist and builds a MainMealInfoBinding from them. c casts its argument back to
 * MainMealInfoBinding, so it needs a binding built by b, and then copies the meal's text into it.
 * The meal is fixed at construction, so each call to c writes the same values.
 */
package app.meal.options

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.MainMealInfoBinding
import com.lorsano.app.services.food.model.Meal
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class MainMealInfoItem(
    id: String,
    private val mainMeal: Meal
) : androidx.activity.result.c_2(id) {

    override fun b(layoutInflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(
            R.layout.fragment_workplace_food_order_main_meal_info_item_view, parent, false
        )
        // missingId is set before each lookup, so when a lookup finds nothing the exception names
        // the first absent view; for example, with idValue absent the message carries the resource
        // name of R.id.idValue.
        var missingId = R.id.allergensTitle
        // allergensTitle and idValue are only checked for presence; neither is kept in the
        // binding.
        if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.allergensTitle) as TextView? != null) {
            missingId = R.id.idValue
            if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.idValue) as TextView? != null) {
                missingId = R.id.mainMealInfoAllergens
                val mainMealInfoAllergens = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.mainMealInfoAllergens) as TextView?
                if (mainMealInfoAllergens != null) {
                    missingId = R.id.mainMealInfoDescription
                    val mainMealInfoDescription = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.mainMealInfoDescription) as TextView?
                    if (mainMealInfoDescription != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException.
                        return MainMealInfoBinding(view as LinearLayout, mainMealInfoAllergens, mainMealInfoDescription)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun c(binding: androidx.viewbinding.ViewBinding) {
        val infoBinding = binding as MainMealInfoBinding
        val description = infoBinding.mainMealInfoDescription
        // A blank description, such as one made only of spaces, hides the view rather than showing
        // empty text.
        if (mainMeal.mealData.description.isNotBlank()) {
            description.show()
            description.text = mainMeal.mealData.description
        } else {
            description.hide()
        }
        // The allergen text is set even when it is blank, and its visibility is not changed.
        infoBinding.mainMealInfoAllergens.text = mainMeal.mealData.allergensLabels
    }

}
