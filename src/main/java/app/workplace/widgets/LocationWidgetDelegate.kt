/*
 * Shows a location description with an icon whose tint reflects whether it is actual, and forwards
 * taps together with the widget. createBinding checks the location icon, navigate icon and text in
 * that order, and throws with the first missing id. The binding receives the icon, the text and
 * the root twice. bind sets the text, falling back to no_data_found, and tints the icon green or
 * gray. On a click it passes the held widget to onLocationClickListener.
 */
package app.workplace.widgets

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.WorkplaceWidgetLocationBinding
import app.vehicle.Workplace
import com.lorsano.app.standalone.R

class LocationWidgetDelegate(
        widget: Workplace.Widget,
        val onLocationClickListener: (Workplace.LocationWidget) -> Unit)
    : WidgetHolder<androidx.viewbinding.ViewBinding>(widget) {

    override fun createBinding(inflater: LayoutInflater, container: LinearLayout): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.workplace_widget_location, container, false)
        // The first required child view that is missing is reported by its resource name
        var missingId = R.id.locationIcon
        val icon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.locationIcon) as ImageView?
        if (icon != null) {
            // The root cast happens only after the icon is found, so a missing icon is reported
            // before any wrong root type.
            val root = view as ConstraintLayout
            missingId = R.id.locationNavigateIcon
            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.locationNavigateIcon) as ImageView?) != null) {
                missingId = R.id.locationText
                val text = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.locationText) as TextView?
                if (text != null) {
                    return WorkplaceWidgetLocationBinding(icon, text, root, root)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(view: androidx.viewbinding.ViewBinding) {
        val binding = view as WorkplaceWidgetLocationBinding
        (widget as Workplace.LocationWidget).run {
            binding.run {
                text.text = description ?: root.context.getString(R.string.no_data_found)
                clickable.setOnClickListener {
                    // This is the same object as run's receiver: the held widget cast to
                    // LocationWidget.
                    onLocationClickListener.invoke(widget as Workplace.LocationWidget)
                }
                // Only isActual == true gives green; false or null gives text_gray, not the red
                // the data-sync widget uses.
                icon.imageTintList = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(root.context,
                        if (isActual == true) R.color.green_icon else R.color.text_gray))
            }
        }
    }

}
