/*
 * Fills one meal row with the name, the price with extras, an optional description, one text line
 * per extra option list, and bottom styling for the last meal. Each option line splits the chosen
 * names into those that are default options of the meal and those that are not, lowercases both
 * and merges them through an HTML string resource. The row click is handed to a ClickDispatcher
 * with code 6 and this binder.
 */
package food

import norvotia.ClickDispatcher
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorsano.app.services.food.model.DailyMenuDetail
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.fromHtml2
import com.lorsano.app.utils.hide
import databinding.FragmentWorkplaceFoodOverviewMealItemViewBinding
import price.formatPrice
import java.util.Locale

class DailyMenuMealBinder(val meal: DailyMenuDetail.Group.Meal, val onMealClick: (String) -> Unit) {

    fun bind(binding: FragmentWorkplaceFoodOverviewMealItemViewBinding) {
        binding.mealNameText.text = meal.name
        binding.mealPriceText.text = meal.priceWithExtra.formatPrice

        // A blank description, such as spaces only, hides the view instead of showing empty text.
        if (meal.description.isNotBlank()) {
            binding.mealDescriptionText.text = meal.description
        } else
            binding.mealDescriptionText.hide()

        val optionsContainer = binding.extraOptionsLayout
        // One TextView is appended to the container for each entry of extraOptions, and each entry
        // is itself a list of options.
        meal.extraOptions.forEach { optionsList ->
            val extraOptionTextView = TextView(optionsContainer.context)

            extraOptionTextView.setTextColor(ContextCompat.getColor(optionsContainer.context, R.color.black))
            extraOptionTextView.setTextAppearance(R.style.font_regular)
            extraOptionTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    optionsContainer.context.resources.getDimension(R.dimen.text_default)
            )

            val context = optionsContainer.context

            // selected options that are not among the meal's default options
            val extraOptions = optionsList.extraOptionNames
            val defaultOptionsNames = ArrayList<String>()
            meal.defaultOptions.forEach { defaultOptionsNames.add(it.name) }
            // extraOptionNames builds a new mutable list on each access, so this removal changes
            // neither the meal nor the list read below; for example, names [Rice, Sauce] with
            // default [Rice] leave extras [Sauce].
            extraOptions.removeAll(defaultOptionsNames)
            val extraOptionsText = extraOptions.joinToString(", ")

            // selected options that are default options
            val selectedDefaultOptions = optionsList.extraOptionNames
            // Removing the extras from a second new copy leaves the chosen defaults: [Rice, Sauce]
            // minus [Sauce] gives [Rice].
            selectedDefaultOptions.removeAll(extraOptions)
            val defaultOptionsTextSb = StringBuilder(selectedDefaultOptions.joinToString(", "))
            // The separator is appended only when extras follow, which gives "rice, " and "sauce";
            // with no extras only "rice" remains.
            if (extraOptionsText.isNotBlank()) {
                defaultOptionsTextSb.append(", ")
            }

            val resourceString = context.getString(
                    R.string.workplace_food_overview_default_and_extra_options,
                    defaultOptionsTextSb.toString().lowercase(Locale.getDefault()),
                    extraOptionsText.lowercase(Locale.getDefault())
            )

            extraOptionTextView.text = resourceString.fromHtml2

            optionsContainer.addView(extraOptionTextView)
        }

        if (meal.isLast) {
            binding.mealLayout.setBackgroundResource(R.drawable.background_full_white_only_bottom_round_corners)

            binding.mealDivider.hide()
        }

        binding.mealLayout.setOnClickListener(ClickDispatcher(6, this))
    }

    companion object {
        /**
         * Maps the options to their names and returns a new MutableList on every call.
         */
        val List<DailyMenuDetail.Group.Meal.ExtraOption>.extraOptionNames get() = map { it.name }.toMutableList()
    }
}
