/*
 * Supplies dropdown rows for a list of strings. When highlighting is on, it marks with a check
 * icon the row whose position the selectedPosition lambda computes from the items, and clears the
 * check mark on the other rows.
 */
package app.common.resource

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import com.lorsano.app.utils.setCheckedIcon

class ItemSelectionAdapter(
    resource: Int,
    context: Context,
    private val items: List<String>,
    private val selectedPosition: List<String>.() -> Int,
    private val highlightSelected: Boolean,
) : ArrayAdapter<String>(context, resource, items) {


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        if (highlightSelected) {
            // Recomputed for each row; an index outside the list, such as -1, leaves every row
            // unmarked.
            val selectedIndex = items.selectedPosition()
            when (position) {
                selectedIndex -> view.setCheckedIcon()
                else -> {
                    (view as CheckedTextView).checkMarkDrawable = null
                    view.isChecked = false
                }
            }
        }
        return view
    }

}
