/*
 * Shows counts of internal and external persons and forwards taps on the whole widget.
 * createBinding looks up the external value, internal value, navigate icon and persons icon in
 * that order. It throws with the resource name of the first one missing, and the two icons are
 * checked for presence only. bind writes both counts from the held Workplace.PersonsWidget into
 * their text views and sets onClickListener on the root.
 */
package app.workplace.widgets

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.WorkplaceWidgetPersonsBinding
import app.vehicle.Workplace
import com.lorsano.app.standalone.R

class PersonsWidgetDelegate(
        widget: Workplace.Widget,
        val onClickListener: () -> Unit)
    : WidgetHolder<androidx.viewbinding.ViewBinding>(widget) {

    override fun createBinding(inflater: LayoutInflater, container: LinearLayout): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.workplace_widget_persons, container, false)
        // The first required child view that is missing is reported by its resource name
        var missingId = R.id.externalPersonsValue
        val externalValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.externalPersonsValue) as TextView?
        if (externalValue != null) {
            missingId = R.id.internalPersonsValue
            val internalValue = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.internalPersonsValue) as TextView?
            if (internalValue != null) {
                missingId = R.id.navigateIcon
                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.navigateIcon) as ImageView?) != null) {
                    missingId = R.id.personsIcon
                    if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.personsIcon) as ImageView?) != null) {
                        // The root is cast only after all four children are found, so a missing
                        // child is reported before any wrong root type.
                        val root = view as ConstraintLayout
                        return WorkplaceWidgetPersonsBinding(externalValue, internalValue, root)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(binding: androidx.viewbinding.ViewBinding) {
        with(binding as WorkplaceWidgetPersonsBinding) {
            (widget as Workplace.PersonsWidget).run {
                // String templates turn the counts into text with no formatting or fallback, so 3
                // shows as "3".
                internalValue.text = "$internal"
                externalValue.text = "$external"
                // The whole root is the tap target, and the listener takes no arguments, so the
                // caller gets neither count.
                root.setOnClickListener {
                    onClickListener.invoke()
                }
            }
        }
    }

}
