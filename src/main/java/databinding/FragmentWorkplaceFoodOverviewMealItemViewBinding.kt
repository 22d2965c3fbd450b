/*
 * Binds one meal entry of the daily menu: name, price and description texts, a layout for extra
 * options and a divider, all found by id under the root at construction time. Instances come from
 * inflate, which creates the view, or from bind, which wraps a view that already exists.
 * extraOptionsLayout is only referenced here, and its children are not touched by this class.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_food_overview_meal_item_view.xml: a meal of the daily menu. */
class FragmentWorkplaceFoodOverviewMealItemViewBinding private constructor(private val rootView: View) : ViewBinding {
    val mealLayout: LinearLayout = rootView.findViewById(R.id.mealLayout)
    val mealNameText: TextView = rootView.findViewById(R.id.mealNameText)
    val mealPriceText: TextView = rootView.findViewById(R.id.mealPriceText)
    val mealDescriptionText: TextView = rootView.findViewById(R.id.mealDescriptionText)
    val extraOptionsLayout: LinearLayout = rootView.findViewById(R.id.extraOptionsLayout)
    val mealDivider: View = rootView.findViewById(R.id.mealDivider)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentWorkplaceFoodOverviewMealItemViewBinding = FragmentWorkplaceFoodOverviewMealItemViewBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceFoodOverviewMealItemViewBinding {
            // parent is passed only for its layout params. With attachToParent true and a non-null
            // parent, addView makes the root the parent's last child.
            val root = inflater.inflate(R.layout.fragment_workplace_food_overview_meal_item_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceFoodOverviewMealItemViewBinding(root)
        }
    }
}
