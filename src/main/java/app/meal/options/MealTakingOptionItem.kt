/*
 * Shows one meal taking option as a list row. b inflates the row layout and checks its required
 * child views, and c fills the texts, an optional price coefficient and the check icon. Unlike the
 * serving item, the click calls onSelected with the option directly and leaves option.checked
 * unchanged, so the icon follows whatever flag the option holds at the next bind.
 */
package app.meal.options

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.c_2
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import api.food.OrderInitData
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.binding.MealTakingOptionBinding
import app.ui.binding.PlainBinding
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class MealTakingOptionItem(id: String, val option: OrderInitData.TypeTakingOption, val onSelected: (OrderInitData.TypeTakingOption) -> Unit) : c_2(id) {

    /**
     * Lookups run in a fixed order, with missingId set to each id before its lookup, so the
     * exception names the first absent child; if checkImage is missing, no other lookup happens.
     */
    override fun b(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = layoutInflater.inflate(
            R.layout.fragment_workplace_food_order_meal_taking_option_item_view, parent, false
        )
        // id of the child currently looked up, reported when it is missing
        var missingId = R.id.checkImage
        val checkImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.checkImage) as ImageView?
        if (checkImage != null) {
            missingId = R.id.divider
            val divider = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.divider)
            if (divider != null) {
                // The divider only has to be present and is bound, but the bound result is
                // discarded.
                PlainBinding.bind(divider)
                missingId = R.id.idValue
                val idValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.idValue) as TextView?
                if (idValue != null) {
                    val root = view as LinearLayout
                    missingId = R.id.optionName
                    val optionName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.optionName) as TextView?
                    if (optionName != null) {
                        missingId = R.id.optionValue
                        val optionValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.optionValue) as TextView?
                        if (optionValue != null) {
                            missingId = R.id.textLayout
                            // Here textLayout has to be a LinearLayout; it is checked for presence
                            // only and not passed to the binding.
                            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.textLayout) as LinearLayout?) != null) {
                                return MealTakingOptionBinding(root, checkImage, idValue, root, optionName, optionValue)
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
        val itemBinding = binding as MealTakingOptionBinding
        itemBinding.idValue.text = option.id
        itemBinding.optionName.text = option.name
        // The coefficient text appears only when the value is above 100.0. A value of exactly
        // 100.0 hides it, while 120.0 shows prettyPriceCoefficient.
        if (option.priceCoefficient > 100.0) {
            itemBinding.optionValue.show()
            itemBinding.optionValue.text = option.prettyPriceCoefficient
        } else {
            itemBinding.optionValue.hide()
        }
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
        // The listener does not touch option.checked, so any change of selection is left to the
        // onSelected callback.
        itemBinding.clickTarget.setOnClickListener {
            onSelected(option)
        }
    }
}
