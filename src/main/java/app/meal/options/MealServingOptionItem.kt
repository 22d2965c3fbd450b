/*
 * Shows one meal serving option as a list row. b inflates the row layout and checks each required
 * child view, and c fills the row from option and wires its click. The click goes through
 * ClickHandler type 0, which marks option as checked and then calls onSelected with meal and
 * option. The check icon drawn by c reflects option.checked at the time c runs.
 */
package app.meal.options

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.c_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.lorsano.app.services.food.model.Meal
import com.lorsano.app.services.food.model.MealData
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.binding.MealServingOptionBinding
import app.ui.binding.PlainBinding
import money.formatMoney as toPriceString

class MealServingOptionItem(
    id: String,
    val meal: Meal,
    val option: MealData.ServingOption,
    val onSelected: (Meal, MealData.ServingOption) -> Unit
) : c_2(id) {

    /**
     * Children are looked up one by one in a fixed order, and missingId is moved to each id just
     * before its lookup, so the thrown message names the first absent child; a layout lacking both
     * optionName and optionPrice fails naming optionName.
     */
    override fun b(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = layoutInflater.inflate(
            R.layout.fragment_workplace_food_order_meal_serving_option_item_view, parent, false
        )
        // id of the child currently looked up, reported when it is missing
        var missingId = R.id.checkImage
        val checkImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.checkImage) as ImageView?
        if (checkImage != null) {
            missingId = R.id.divider
            val divider = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.divider)
            if (divider != null) {
                // The divider is only required to exist and is bound, but the result of that bind
                // is not kept.
                PlainBinding.bind(divider)
                missingId = R.id.idValue
                val idValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.idValue) as TextView?
                if (idValue != null) {
                    val root = view as LinearLayout
                    missingId = R.id.optionName
                    val optionName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.optionName) as TextView?
                    if (optionName != null) {
                        missingId = R.id.optionPrice
                        val optionPrice = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.optionPrice) as TextView?
                        if (optionPrice != null) {
                            missingId = R.id.textLayout
                            // textLayout must exist but is not stored in the binding.
                            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.textLayout) as ConstraintLayout?) != null) {
                                // The root LinearLayout fills two slots of the binding, as the
                                // first and the fourth argument.
                                return MealServingOptionBinding(root, checkImage, idValue, root, optionName, optionPrice)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun c(binding: ViewBinding) {
        val itemBinding = binding as MealServingOptionBinding
        itemBinding.idValue.text = option.id
        itemBinding.optionName.text = option.label
        // The price text comes from toBigMoney on the option, formatted by formatMoney, imported
        // here under the name toPriceString.
        itemBinding.optionPrice.text =
            option.toBigMoney().toPriceString()
        // The icon is chosen from option.checked as it stands when this bind runs.
        itemBinding.checkImage.setImageDrawable(
            ContextCompat.getDrawable(
                itemBinding.rootView.context,
                if (option.checked) {
                    R.drawable.ic_check_selected
                } else {
                    R.drawable.ic_circle_gray_outline_thin
                }
            )
        )
        // A new ClickHandler is created on each bind. Its type 0 branch sets option.checked to
        // true before calling onSelected, so the callback already sees the option as checked.
        itemBinding.clickTarget.setOnClickListener(ClickHandler(0, this))
    }
}
