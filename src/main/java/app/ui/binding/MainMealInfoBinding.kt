/*
 * Pairs a meal's allergen and description text views under one LinearLayout root. There is no
 * factory, and getRoot returns the same public rootView.
 */
package app.ui.binding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of one food order row, looked up by the row item that builds it. */
class MainMealInfoBinding(
    val rootView: LinearLayout,
    val mainMealInfoAllergens: TextView,
    val mainMealInfoDescription: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
