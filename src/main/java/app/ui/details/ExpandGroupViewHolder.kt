/*
 * Binds a vehicle group row by showing its expand icon as an up arrow when the group is expanded
 * and a down arrow when it is collapsed; a nested span applies a given typeface to text.
 */
package app.ui.details

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.WorkplaceGroupRowBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.show
import app.workplace.vehicles2.WorkplaceVehicleGroup

public class ExpandGroupViewHolder(
    private val binding: WorkplaceGroupRowBinding,
    val onExpandGroupClickListener: (WorkplaceVehicleGroup) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Calls show() first so the icon is visible whatever state a reused row left it in, then picks
     * the drawable from group.expanded.
     */
    public fun bind(group: WorkplaceVehicleGroup) {
        binding.expandIcon.show()
        val context = binding.root.context
        binding.expandIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (group.expanded)
                    R.drawable.ic_streamline_icon_arrow_up_1
                else
                    R.drawable.ic_streamline_icon_arrow_down_1
            )
        )
    }

    /**
     * Sets the same typeface for drawing and measuring, so text is measured with the font it is
     * drawn in.
     */
    public class TypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
        public override fun updateDrawState(ds: TextPaint) {
            ds.setTypeface(typeface)
        }

        public override fun updateMeasureState(paint: TextPaint) {
            paint.setTypeface(typeface)
        }
    }
}
