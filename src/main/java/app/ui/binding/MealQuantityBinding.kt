/*
 * Wraps a meal quantity row, with its header, id text and row layout, together with the nested
 * MealButtonsBinding for its controls. It is built only from views passed to the constructor.
 */
package app.ui.binding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of one food order row, looked up by the row item that builds it. */
class MealQuantityBinding(
    val rootView: LinearLayout,
    val mealQtyButtons: MealButtonsBinding,
    val headerText: TextView,
    val idValue: TextView,
    val rowLayout: LinearLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
