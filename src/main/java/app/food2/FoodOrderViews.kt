/*
 * Builds the food order screen's views by hand: a main meal header and summary header rows are
 * inflated, bound and appended to a caller's LinearLayout, and each row's meals sit in a vertical
 * container. A toggle makes those containers act as an accordion. It needs the caller to keep
 * every meals container in one list and every header row in another, so opening one section can
 * close and reset the rest.
 */
package app.food2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import logging.ErrorLog
import app.meal.options.MainMealItem
import app.meal.options.MealSummaryItem
import app.ui.binding.ItemWorkplaceFoodOrderMainMealHeaderBinding
import app.ui.binding.ItemWorkplaceFoodOrderMealsHeaderRowItemViewBinding
import com.lorsano.app.services.food.model.Meal
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadPhoto
import com.lorsano.app.utils.setMarginsDefault

object FoodOrderViews {
/**
 * Inflates without attaching, binds the meal's name, photo, price and click callback, then
 * appends; if binding or adding throws, the exception is logged and the root is returned detached.
 */
fun inflateMainMealHeader(fragment: Fragment, meal: Meal, layout: LinearLayout, onImageClick: (String) -> Unit): LinearLayout {
    val binding = ItemWorkplaceFoodOrderMainMealHeaderBinding.inflate(LayoutInflater.from(layout.context), layout, false)

    val data = MainMealItem(meal.mealData.name, meal.mealData.photo, meal.price, onImageClick)

    try {
        data.bind(binding)
        layout.addView(binding.root)

    } catch (e: Exception) {
        ErrorLog.log(e)
    }

    return binding.root
}

/**
 * Same flow as the main meal header, except that the given summary item does the binding.
 */
fun inflateHeaderRow(fragment: Fragment, item: MealSummaryItem, layout: LinearLayout): LinearLayout {
    val binding = ItemWorkplaceFoodOrderMealsHeaderRowItemViewBinding.inflate(LayoutInflater.from(layout.context), layout, false)

    try {
        item.bind(binding)
        layout.addView(binding.root)
    } catch (e: Exception) {
        ErrorLog.log(e)
    }

    return binding.root
}

/**
 * Returns a detached, full-width vertical container whose height wraps its meals; the caller
 * attaches it.
 */
fun createMealsLayout(fragment: Fragment): LinearLayout {
    val l = LinearLayout(fragment.context)
    l.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    l.weightSum = 1f
    l.setMarginsDefault(left = 0, right = 0)
    l.orientation = LinearLayout.VERTICAL
    return l
}

fun toggleMealsVisibility(fragment: Fragment, headerRow: View, mealsLayout: ViewGroup, toggledLayouts: ArrayList<ViewGroup>, headerRowViews: ArrayList<View>) {
    // Colour and icon below read the new visibility: an opened section gets a light gray header
    // and a down arrow, a closed one gets white and a right arrow.
    mealsLayout.visibility = if (mealsLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    val color = if (mealsLayout.visibility == View.VISIBLE) R.color.light_gray1 else R.color.white
    val icon = if (mealsLayout.visibility == View.VISIBLE) R.drawable.ic_streamline_icon_arrow_down_1 else R.drawable.ic_streamline_icon_arrow_right_1
    try {
        headerRow.findViewById<ImageView>(R.id.expandIcon).setImageDrawable(fragment.requireContext().getDrawable(icon))
    } catch (e: Exception) {
        ErrorLog.log(e)
    }
    headerRow.setBackgroundColor(fragment.requireContext().getColor(color))
    // Every other listed container is hidden and its header reset to white with a right arrow, so
    // opening one section closes the others.
    toggledLayouts.filter { it != mealsLayout }.forEach {
        it.hide()
    }
    headerRowViews.filter { it != headerRow }.forEach { other ->
        other.setBackgroundColor(fragment.requireContext().getColor(R.color.white))
        try {
            other.findViewById<ImageView>(R.id.expandIcon).setImageDrawable(fragment.requireContext().getDrawable(R.drawable.ic_streamline_icon_arrow_right_1))
        } catch (e: Exception) {
            ErrorLog.log(e)
        }
    }
}

/**
 * Shows the photo through the activity's photo loader, captioned with the sample picture string.
 */
fun onMainMealPhotoClicked(fragment: Fragment, photoUrl: String) {
    fragment.requireActivity().loadPhoto(photoUrl, fragment.getString(R.string.workplace_food_order_sample_picture))
}
}
