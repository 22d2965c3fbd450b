/*
 * Holds the main meal header's image, title and price views so callers reach them without repeated
 * lookups. The companion inflate is the only way to build it: it creates the layout and pulls the
 * three children out by id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** The main meal header of a food order (item_workplace_food_order_main_meal_header). */
class ItemWorkplaceFoodOrderMainMealHeaderBinding(
    private val rootView: LinearLayout,
    val mainMealImage: ImageView,
    val panelTitle: TextView,
    val panelPrice: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ItemWorkplaceFoodOrderMainMealHeaderBinding {
            // Passing false here leaves attaching to the addView below, while a non-null parent
            // still supplies layout params for the root. With a null parent and attach true,
            // nothing is added.
            val v = inflater.inflate(R.layout.item_workplace_food_order_main_meal_header, parent, false)
            if (attach) parent?.addView(v)
            return ItemWorkplaceFoodOrderMainMealHeaderBinding(
                v as LinearLayout, v.findViewById(R.id.mainMealImage), v.findViewById(R.id.panelTitle), v.findViewById(R.id.panelPrice)
            )
        }
    }
}
