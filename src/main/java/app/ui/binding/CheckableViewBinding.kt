/*
 * Holds row views that its creator has already found. The class does no lookup and no checks of
 * its own, and getRoot returns the row's LinearLayout.
 */
package app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of one food order row, looked up by the row item that builds it. */
class CheckableViewBinding(
    val rootView: LinearLayout,
    val allergens: TextView,
    val allergensTitle: TextView,
    val checkImage: ImageView,
    val description: TextView,
    val idValue: TextView,
    val layout: LinearLayout,
    val mealName: TextView,
    val mealPrice: TextView,
    val photo: ImageView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
