/*
 * Caches the child views of one event row's content, all searched under eventLayout when an
 * instance is built, so a row can be filled again without searching its tree.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorsano.app.standalone.R

/** The event row's content (view_event_layout.xml), shared by the event and child event rows. */
class EventLayoutBinding(val eventLayout: View) {
    /**
     * Unlike the other bindings here, this class has no bind factory and does not implement
     * ViewBinding. It is built directly with the row's view, which stays reachable as eventLayout.
     */
    val stateClickLayout: View = eventLayout.findViewById(R.id.stateClickLayout)
    val stateIconText: TextView = eventLayout.findViewById(R.id.stateIconText)
    val infoLayout: View = eventLayout.findViewById(R.id.infoLayout)
    val severityIcon: ImageView = eventLayout.findViewById(R.id.severityIcon)
    val typeValue: TextView = eventLayout.findViewById(R.id.typeValue)
    val unitNameValue: TextView = eventLayout.findViewById(R.id.unitNameValue)
    val dateText: TextView = eventLayout.findViewById(R.id.dateText)
    val workplaceValue: TextView = eventLayout.findViewById(R.id.workplaceValue)
    val notesLayout: View = eventLayout.findViewById(R.id.notesLayout)
    val notesIcon: ImageView = eventLayout.findViewById(R.id.notesIcon)
    val expandLayout: View = eventLayout.findViewById(R.id.expandLayout)
    val expandIcon: ImageView = eventLayout.findViewById(R.id.expandIcon)
}
