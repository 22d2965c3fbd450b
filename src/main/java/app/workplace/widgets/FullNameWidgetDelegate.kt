/*
 * Displays a person's full name taken from the held Workplace.FullNameWidget. createBinding
 * requires the name text and then the notes icon, and throws with the resource name of the first
 * one that is absent. Only the text view and the root go into the binding; the notes icon is
 * checked for presence only. bind writes the name, or the no_data_found string when it is null.
 */
package app.workplace.widgets

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.WorkplaceWidgetFullnameBinding
import app.vehicle.Workplace
import com.lorsano.app.standalone.R

class FullNameWidgetDelegate(widget: Workplace.Widget)
    : WidgetHolder<androidx.viewbinding.ViewBinding> (widget) {

    override fun createBinding(inflater: LayoutInflater, container: LinearLayout): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.workplace_widget_fullname, container, false)
        // The cast comes before any child lookup, so a layout whose root is not a ConstraintLayout
        // fails with ClassCastException, not the missing-view message.
        val root = view as ConstraintLayout
        // The first required child view that is missing is reported by its resource name
        var missingId = R.id.fullNameText
        val fullNameText = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.fullNameText) as TextView?
        if (fullNameText != null) {
            missingId = R.id.notesIcon
            // The notes icon must exist, but it is not passed to the binding.
            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.notesIcon) as ImageView?) != null) {
                return WorkplaceWidgetFullnameBinding(fullNameText, root)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(view: androidx.viewbinding.ViewBinding) {
        val binding = view as WorkplaceWidgetFullnameBinding
        (widget as Workplace.FullNameWidget).run {
            // A null fullname falls back to the localized no_data_found text.
            binding.messageText.text = fullname ?: binding.root.context.getString(R.string.no_data_found)
        }
    }

}
