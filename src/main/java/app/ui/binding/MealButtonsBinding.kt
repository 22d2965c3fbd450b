/*
 * Holds a meal's quantity controls: the add and subtract buttons with their icons, the value
 * button and quantity text, a separator, two guidelines and the row layout. There is no inflate or
 * bind, so every view comes in through the constructor. Its parameters repeat types, so swapped
 * ConstraintLayouts or Guidelines still compile but bind the wrong views.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding

/** Views of one food order row, looked up by the row item that builds it. */
class MealButtonsBinding(
    val rootView: ConstraintLayout,
    val addButton: ConstraintLayout,
    val addIcon: ImageView,
    val buttonsRowLayout: ConstraintLayout,
    val guideline1: Guideline,
    val guideline2: Guideline,
    val quantityValue: TextView,
    val separatorView1: View,
    val subtractButton: ConstraintLayout,
    val subtractIcon: ImageView,
    val valueButton: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
