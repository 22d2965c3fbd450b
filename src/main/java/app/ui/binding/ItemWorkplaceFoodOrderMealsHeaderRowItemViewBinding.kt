/*
 * Gives a food order summary row typed access to its title, icon, meal name, price and expand
 * views. The companion inflate creates the layout, optionally adds it to the parent, and hands the
 * six views to the public constructor.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** One summary row of a food order (item_workplace_food_order_meals_header_row_item_view). */
class ItemWorkplaceFoodOrderMealsHeaderRowItemViewBinding(
    private val rootView: LinearLayout,
    val tvMealSummaryTitle: TextView,
    val iconImage: ImageView,
    val mealNameText: TextView,
    val price: TextView,
    val expandLayout: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemWorkplaceFoodOrderMealsHeaderRowItemViewBinding {
            val v = inflater.inflate(R.layout.item_workplace_food_order_meals_header_row_item_view, parent, false)
            if (attach) parent?.addView(v)
            // The root cast is the first argument, so it runs before any child lookup. A layout
            // whose root is not a LinearLayout throws ClassCastException and is never searched.
            return ItemWorkplaceFoodOrderMealsHeaderRowItemViewBinding(
                v as LinearLayout, v.findViewById(R.id.tvMealSummaryTitle), v.findViewById(R.id.iconImage),
                v.findViewById(R.id.mealNameText), v.findViewById(R.id.price), v.findViewById(R.id.expandLayout)
            )
        }
    }
}
