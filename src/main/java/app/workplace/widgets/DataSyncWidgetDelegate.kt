/*
 * Inflates the data-sync widget layout into a binding and fills it from the held
 * Workplace.DataSyncWidget. createBinding looks up the required child views in a fixed order and
 * throws if one is absent. bind casts both the binding and the widget, so it must receive a
 * binding made by this delegate's createBinding. The value text falls back to a localized no-data
 * string, and the icon tint shows whether the data is marked actual.
 */
package app.workplace.widgets

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.WorkplaceWidgetDataSyncBinding
import app.vehicle.Workplace
import com.lorsano.app.standalone.R

class DataSyncWidgetDelegate(widget: Workplace.Widget)
    : WidgetHolder<androidx.viewbinding.ViewBinding>(widget) {

    /**
     * The layout is inflated with attachToRoot false, so the caller decides where the view goes.
     * The icon is checked before the value text.
     */
    override fun createBinding(inflater: LayoutInflater, container: LinearLayout): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.workplace_widget_data_sync, container, false)
        // The first required child view that is missing is reported by its resource name
        var missingId = R.id.dataSyncWidgetIcon
        val icon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.dataSyncWidgetIcon) as ImageView?
        if (icon != null) {
            val root = view as ConstraintLayout
            val value = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.dataSyncWidgetValue) as TextView?
            if (value != null) {
                return WorkplaceWidgetDataSyncBinding(icon, value, root)
            }
            // Reached only when the icon exists but the value text does not, so the exception
            // names the value view.
            missingId = R.id.dataSyncWidgetValue
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(view: androidx.viewbinding.ViewBinding) {
        val binding = view as WorkplaceWidgetDataSyncBinding
        (widget as Workplace.DataSyncWidget).run {
            with(binding) {
                // A null dateTime shows the no_data_found string instead of an empty text.
                value.text = dateTime ?: root.context.getString(R.string.no_data_found)
                // Only an explicit true in the nullable isActual gives the green tint; false and
                // null both give red.
                icon.imageTintList = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(root.context,
                        if (isActual == true) R.color.green_icon else R.color.red))
            }
        }
    }

}
