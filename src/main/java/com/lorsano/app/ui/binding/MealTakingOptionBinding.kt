/*
 * Holds the already-found views of a food taking option row. It does no inflation or lookup of its
 * own, and getRoot returns the row's LinearLayout.
 */
package com.lorsano.app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of one food order row, looked up by the row item that builds it. */
class MealTakingOptionBinding(
    val rootView: LinearLayout,
    val checkImage: ImageView,
    val idValue: TextView,
    val clickTarget: LinearLayout,
    val optionName: TextView,
    val optionValue: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
