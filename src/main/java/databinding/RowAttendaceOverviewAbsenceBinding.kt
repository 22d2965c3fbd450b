/*
 * Inflates one absence row of the shift overview and looks up its two texts, the creator's name,
 * the delete icon and the divider once, at construction. Each lookup has a non-null type, so a
 * missing id throws NullPointerException.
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

/** Binding of row_attendance_overview_absence.xml (a row of EditShiftAttendanceBottomFragment's shift overview). */
class RowAttendaceOverviewAbsenceBinding private constructor(private val rootView: View) : ViewBinding {
    val htText: TextView = rootView.findViewById(R.id.htText)
    val typeText: TextView = rootView.findViewById(R.id.typeText)
    val personCreated: TextView = rootView.findViewById(R.id.personCreated)
    val deleteButton: ImageView = rootView.findViewById(R.id.deleteButton)
    /** The line under the row. */
    val divider = ItemDividerBinding.bind(rootView.findViewById(R.id.itemDivider))

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RowAttendaceOverviewAbsenceBinding(inflater.inflate(R.layout.row_attendance_overview_absence, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
