package layouts

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

/** A horizontal row container as wide as its parent. */
fun createLinearLayout(context: Context): LinearLayout = LinearLayout(context).apply {
    orientation = LinearLayout.HORIZONTAL
    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
