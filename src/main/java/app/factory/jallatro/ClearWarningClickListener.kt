/*
 * Clears or edits a date field of the detail fragment on click: type 0 empties completeToDateTime
 * and hides the clicked view, while any other type opens the date-time dialog for the warning
 * field, seeded with its current text.
 */
package app.factory.jallatro

import android.view.View
import com.lorsano.app.ui.app.records_duties.records_duties_detail.DateTimeType
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import com.lorsano.app.utils.hide

class ClearWarningClickListener(private val fragment: JallaTroDetailBottomFragment, private val type: Int): View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> fragment.binding!!.completeToDateTime.setText("").also {
                v.hide()
            }
            else -> fragment.showDateTimeDialog(
                fragment.binding!!.warningDateTime.text?.toString(),
                DateTimeType.WARNING_DATE_TIME
            )
        }
    }
}
