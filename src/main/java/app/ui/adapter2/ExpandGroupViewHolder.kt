/*
 * Binds a tool group header row. bind always shows the expand icon, using an up arrow when the
 * group is expanded and a down arrow otherwise.
 */
package app.ui.adapter2

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.recyclerview.widget.RecyclerView
import app.tools.group.ToolsGroup
import androidx.core.content.ContextCompat
import databinding.FragmentToolsItemsBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.show

class ExpandGroupViewHolder(
    val binding: FragmentToolsItemsBinding,
    val onExpandGroupClickListener: (ToolsGroup) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(group: ToolsGroup) {
        with(binding) {
            // Set icon for expansion state
            expandIcon.show()
            // Drawables are resolved through the row's own context, so they follow that context's
            // theme.
            root.context.let {
                expandIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        if (group.expanded) R.drawable.ic_streamline_icon_arrow_up_1
                        else R.drawable.ic_streamline_icon_arrow_down_1
                    )
                )
            }
        }
    }

    /**
     * Span that applies the given typeface both when drawing and when measuring, so the measured
     * width of the text matches the glyphs that are drawn.
     */
    class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.typeface = typeface
        }

        override fun updateMeasureState(paint: TextPaint) {
            paint.typeface = typeface
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
