/*
 * Inflates one action row of the shift overview and looks up its time, text and name fields, the
 * delete icon and the divider below it, all once while the constructor runs.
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

/** Binding of row_attendance_action_overview.xml (a row of EditShiftAttendanceBottomFragment's shift overview). */
class RowAttendaceActionOverviewBinding private constructor(private val rootView: View) : ViewBinding {
    val timeValue: TextView = rootView.findViewById(R.id.timeValue)
    val htText: TextView = rootView.findViewById(R.id.htText)
    val constructionName: TextView = rootView.findViewById(R.id.constructionName)
    val personText: TextView = rootView.findViewById(R.id.personText)
    val activityName: TextView = rootView.findViewById(R.id.activityName)
    val deleteButton: ImageView = rootView.findViewById(R.id.deleteButton)
    /** The line under the row. */
    val divider = ItemDividerBinding.bind(rootView.findViewById(R.id.itemDivider))

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RowAttendaceActionOverviewBinding(inflater.inflate(R.layout.row_attendance_action_overview, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
