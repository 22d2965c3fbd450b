/*
 * Fills a meal summary header row with a title, an optional icon, the meal name, an optional price
 * and an expandable section whose visibility follows expanded.
 */
package app.meal.options

import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ItemWorkplaceFoodOrderMealsHeaderRowItemViewBinding
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class MealSummaryItem(
    private val title: String?,
    private val iconRes: Int?,
    private val mealName: String,
    private val mealPrice: String,
    private val expanded: Boolean
) {
    fun bind(binding: ItemWorkplaceFoodOrderMealsHeaderRowItemViewBinding) {
        val context = binding.root.context
        with(binding) {
            tvMealSummaryTitle.text = title
            // A non-null iconRes shows the icon with that drawable, and a null one hides the icon.
            iconRes?.let { icon ->
                with(iconImage as ImageView) {
                    show()
                    setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, icon))
                }
            } ?: iconImage.hide()
            // A blank mealName leaves mealNameText unchanged, so the view keeps whatever text it
            // already had.
            if (mealName.isNotBlank()) {
                mealNameText.text = mealName
            }
            // A blank price string hides the price view instead of showing empty text.
            if (mealPrice.isNotBlank()) {
                val priceText = price as TextView
                priceText.show()
                priceText.text = mealPrice
            } else {
                price.hide()
            }
            // expandLayout is shown or hidden on every bind, so its visibility follows only the
            // expanded value.
            if (expanded) {
                expandLayout.show()
            } else {
                expandLayout.hide()
            }
        }
    }
}
