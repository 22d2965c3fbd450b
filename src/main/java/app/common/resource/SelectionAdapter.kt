/*
 * Supplies dropdown rows for a spinner whose first item is a disabled hint. The hint row cannot be
 * chosen, is drawn in light gray and keeps its check state. The other rows are black and get a
 * check icon only at the computed selected position.
 */
package app.common.resource

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.setCheckedIcon

class SelectionAdapter (
    resource: Int, private val context: Context, private val items: ArrayList<String>,
    private val selectedPosition: List<String>.() -> Int,
    private val highlightSelected: Boolean
) : ArrayAdapter<String>(context, resource, items) {
    /**
     * Position 0 is the hint row, so only rows from 1 onward are selectable.
     */
    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        if (highlightSelected) {
            val selectedIndex = items.selectedPosition()
            // The 0 branch comes first, so a selectedIndex of 0 never marks the hint row.
            when (position) {
                0 -> {
                    // The hint row keeps its check mark state
                }
                selectedIndex -> view.setCheckedIcon()
                else -> {
                    (view as CheckedTextView).checkMarkDrawable = null
                    view.isChecked = false
                }
            }
        }
        if (position == 0) {
           (view as CheckedTextView).setTextColor(ContextCompat.getColor(context, R.color.light_gray7))
        } else {
            (view as CheckedTextView).setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        return view
    }
}
