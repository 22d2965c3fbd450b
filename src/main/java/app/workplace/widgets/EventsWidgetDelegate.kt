/*
 * Builds the events widget, which shows the top-events count and forwards taps on its row.
 * createBinding checks four child views in order and throws, naming the first one that is missing.
 * bind reads topEventsCount from the held Workplace.EventsWidget and turns it into text. It passes
 * that same text to onEventsClickListener when the row is clicked. The listener gets the count as
 * a String, so a caller that needs a number has to parse it.
 */
package app.workplace.widgets

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.WorkplaceWidgetEventsBinding
import app.vehicle.Workplace
import com.lorsano.app.standalone.R

class EventsWidgetDelegate(
        widget: Workplace.Widget,
        val onEventsClickListener: (String) -> Unit)
    : WidgetHolder<androidx.viewbinding.ViewBinding>(widget) {

    override fun createBinding(inflater: LayoutInflater, container: LinearLayout): androidx.viewbinding.ViewBinding {
        // missingId is moved forward before each lookup, so whichever check fails leaves it
        // pointing at that view's id.
        val view = inflater.inflate(R.layout.workplace_widget_events, container, false)
        // The first required child view that is missing is reported by its resource name
        var missingId = R.id.navigateIcon
        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.navigateIcon) as ImageView?) != null) {
            missingId = R.id.topEventsIcon
            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.topEventsIcon) as ImageView?) != null) {
                val root = view as ConstraintLayout
                missingId = R.id.topEventsText
                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.topEventsText) as TextView?) != null) {
                    missingId = R.id.topEventsValue
                    val topEventsValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.topEventsValue) as TextView?
                    if (topEventsValue != null) {
                        // The root ConstraintLayout fills two positions of the binding
                        // constructor; the icons and the title text are only checked for presence.
                        return WorkplaceWidgetEventsBinding(topEventsValue, root, root)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(view: androidx.viewbinding.ViewBinding) {
        with(view as WorkplaceWidgetEventsBinding) {
            // A null count becomes "0"; otherwise toString is used, so 12 becomes "12".
            val count = (widget as Workplace.EventsWidget).topEventsCount?.run {
                toString()
            } ?: "0"
            topEventsValue.text = count
            // The lambda captures the text computed in this bind call, so a changed count reaches
            // the listener only after bind runs again.
            eventsRow.setOnClickListener {
                onEventsClickListener.invoke(count)
            }
        }
    }

}
