/*
 * Shows one selectable Meal as a row with its name, price, photo, allergens, description and a
 * check mark, and reports taps on the row through onItemClick. b inflates the row layout and
 * collects its child views into a CheckableViewBinding, throwing if any required child is absent.
 * c casts its argument back to CheckableViewBinding and writes the meal into it. The selected flag
 * is fixed for each item, so the check mark changes only when an item with a different flag is
 * bound.
 */
package app.meal.options

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CheckableViewBinding
import com.lorsano.app.services.food.model.Meal
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show
import money.formatMoney

class MealItem(
    id: String,
    private val meal: Meal,
    private val selected: Boolean,
    private val onItemClick: (Meal) -> Unit

) : androidx.activity.result.c_2(id) {

    override fun b(layoutInflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_workplace_food_order_meal_item_view, parent, false)
        // missingId always holds the id about to be looked up, so the thrown message names the
        // first required view that is absent; if photo is missing, for example, the message
        // carries the name of R.id.photo.
        var missingId = R.id.allergens
        val allergens = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.allergens) as TextView?
        if (allergens != null) {
            missingId = R.id.allergensTitle
            val allergensTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.allergensTitle) as TextView?
            if (allergensTitle != null) {
                missingId = R.id.checkImage
                val checkImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.checkImage) as ImageView?
                if (checkImage != null) {
                    missingId = R.id.description
                    val description = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.description) as TextView?
                    if (description != null) {
                        missingId = R.id.idValue
                        val idValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.idValue) as TextView?
                        if (idValue != null) {
                            // The root is cast to LinearLayout and passed to the binding twice:
                            // once as its root and once as the clickable layout used in c.
                            val layout = view as LinearLayout
                            missingId = R.id.mealName
                            val mealName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.mealName) as TextView?
                            if (mealName != null) {
                                missingId = R.id.mealPrice
                                val mealPrice = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.mealPrice) as TextView?
                                if (mealPrice != null) {
                                    missingId = R.id.photo
                                    val photo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.photo) as ImageView?
                                    if (photo != null) {
                                        missingId = R.id.textLayout
                                        // textLayout must exist but is not kept in the binding.
                                        if (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.textLayout) as ConstraintLayout? != null) {
                                            return CheckableViewBinding(
                                                layout, allergens, allergensTitle, checkImage, description,
                                                idValue, layout, mealName, mealPrice, photo
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Every visible field is rewritten on bind.
     */
    override fun c(view: androidx.viewbinding.ViewBinding) {
        // The cast fails with ClassCastException unless the binding came from b.
        val binding = view as CheckableViewBinding
        val context = binding.root.context
        with(binding) {
            // idValue receives the meal id, and its visibility is not changed here.
            idValue.text = meal.id
            mealName.text = meal.mealData.name
            // The check mark drawable is set on every bind, so a reused view never keeps the
            // drawable of the meal it showed before.
            if (selected) {
                checkImage.setImageDrawable(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_check_selected)
                )
            } else {
                checkImage.setImageDrawable(
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_circle_gray_outline_thin)
                )
            }
            // Only a positive price is shown; a zero or negative price hides the price view.
            if (meal.price.isPositive) {
                mealPrice.show()
                mealPrice.text = meal.price.formatMoney()
            } else {
                mealPrice.hide()
            }
            // A null or blank photo hides the image without loading anything.
            if (!meal.mealData.photo.isNullOrBlank()) {
                photo.show()
                photo.loadImage(meal.mealData.photo)
            } else {
                photo.hide()
            }
            // The title and the labels are shown or hidden together, so the title never appears
            // without labels.
            if (meal.mealData.allergensLabels.isNotBlank()) {
                allergensTitle.show()
                allergens.show()
                allergens.text = meal.mealData.allergensLabels
            } else {
                allergensTitle.hide()
                allergens.hide()
            }
            // A non-blank description is shown with its text; a blank one hides the view.
            if (meal.mealData.description.isNotBlank()) {
                description.show()
                description.text = meal.mealData.description
            } else {
                description.hide()
            }
            // The listener captures this item's meal, so a tap reports the meal last bound to the
            // view.
            layout.setOnClickListener { onItemClick(meal) }
        }
    }
}
