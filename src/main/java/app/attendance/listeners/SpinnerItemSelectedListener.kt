/*
 * Recolours the spinner's displayed text whenever its selection changes. Position 0 is drawn in
 * light_gray7, like a hint, and any later position is drawn in black.
 */
package app.attendance.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.profile.attendance.add_edit_planned_absence.AddEditPlannedAbsenceBottomFragment

class SpinnerItemSelectedListener(
    val fragment: AddEditPlannedAbsenceBottomFragment,
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        if (position > 0) {
            // The spinner's first child is the view showing the chosen item; when it is null,
            // nothing is recoloured.
            if (parent?.getChildAt(0) != null) {
                val view = parent.getChildAt(0) as TextView
                // fragment.context!! throws if the fragment has no context when the callback
                // fires.
                val color = ContextCompat.getColor(fragment.context!!, R.color.black)
                view.setTextColor(color)
            }
        } else {
            if (parent?.getChildAt(0) != null) {
                val view = parent.getChildAt(0) as TextView
                val color = ContextCompat.getColor(fragment.context!!, R.color.light_gray7)
                view.setTextColor(color)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
