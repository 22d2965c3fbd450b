/*
 * Inflates one refund row of the shift overview and looks up its day, beci and project texts, the
 * amount with its unit, the person, the delete icon and the divider, all once at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemDividerBinding
import com.lorsano.app.standalone.R

/** Binding of row_attendance_overview_refund.xml (a row of EditShiftAttendanceBottomFragment's shift overview). */
class RowAttendaceOverviewRefundBinding private constructor(private val rootView: View) : ViewBinding {
    val dayText: TextView = rootView.findViewById(R.id.dayText)
    val beciText: TextView = rootView.findViewById(R.id.beciText)
    val projectTitle: TextView = rootView.findViewById(R.id.projectTitle)
    /**
     * Amount and unit are separate views, so the number and its unit are set independently.
     */
    val refundAmount: TextView = rootView.findViewById(R.id.refundAmount)
    val refundUnit: TextView = rootView.findViewById(R.id.refundUnit)
    val personText: TextView = rootView.findViewById(R.id.personText)
    val deleteButton: ImageView = rootView.findViewById(R.id.deleteButton)
    /** The line under the row. */
    val divider = ItemDividerBinding.bind(rootView.findViewById(R.id.itemDivider))

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RowAttendaceOverviewRefundBinding(inflater.inflate(R.layout.row_attendance_overview_refund, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
