/*
 * Opens the detail fragment's date-time dialog seeded with a field's current text: type 0 edits
 * dateTime as DATE_TIME, and any other value edits completedDateTime as COMPLETED_DATE_TIME.
 */
package app.factory.jallatro

import android.view.View
import com.lorsano.app.ui.app.records_duties.records_duties_detail.DateTimeType
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment

class DateTimeClickListener(private val fragment: JallaTroDetailBottomFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Both branches need the fragment's binding to be set when the click arrives.
            0 -> fragment.showDateTimeDialog(fragment.binding!!.dateTime.text?.toString(), DateTimeType.DATE_TIME)
            else -> fragment.showDateTimeDialog(fragment.binding!!.completedDateTime.text?.toString(), DateTimeType.COMPLETED_DATE_TIME)
        }
    }
}
