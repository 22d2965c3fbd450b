/*
 * A click listener that forwards a tapped view, together with the order fragment's main meal
 * layouts and option views, to FoodOrderViews.toggleMealsVisibility. It keeps the fragment, the
 * container and a mode number it was given when constructed.
 */
package app.factory.food

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order.FoodOrderBottomFragment
import app.food2.FoodOrderViews

class FoodOrderClickListener : View.OnClickListener {
    val fragment: FoodOrderBottomFragment
    val container: ViewGroup
    /**
     * Selects the branch in onClick. Both branches currently make the same call.
     */
    val mode: Int

    constructor(fragment: FoodOrderBottomFragment, container: LinearLayout, mode: Int) {
        this.mode = mode
        this.fragment = fragment
        this.container = container
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> FoodOrderViews.toggleMealsVisibility(fragment, view, container, fragment.mainMealLayouts, fragment.optionViews)
            else -> FoodOrderViews.toggleMealsVisibility(fragment, view, container, fragment.mainMealLayouts, fragment.optionViews)
        }
    }
}
