/*
 * Shows one evacuation status row by reusing the alarm controller layout. The description and a
 * localized active or inactive word are joined into one label, which turns green when active. The
 * switch is hidden and the divider container is emptied. bind asserts that the widget's data is
 * non-null, so a widget without data throws.
 */
package app.workplace.widgets

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.AlarmControllerBinding
import app.vehicle.Workplace
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide

class EvacuationStatusWidgetDelegate(widget: Workplace.Widget)
    : WidgetHolder<androidx.viewbinding.ViewBinding>(widget) {

    override fun createBinding(inflater: LayoutInflater, container: LinearLayout): androidx.viewbinding.ViewBinding
            = AlarmControllerBinding.inflate(inflater, container)

    override fun bind(view: androidx.viewbinding.ViewBinding) {
        val binding = view as AlarmControllerBinding
        (widget as Workplace.EvacuationStatusWidget).data!!.run {
            with(binding) {
                // Stays black unless the active branch below changes it.
                var statusTextColor = R.color.black
                // Writing true == active makes a null active count as inactive. Only the active
                // branch tints the state image, so an inactive row keeps the tint the layout gives
                // it.
                val statusText = if (true == active) {
                    stateImage.apply {
                        androidx.core.widget.ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, R.color.green_icon)))
                    }
                    statusTextColor = R.color.green_icon
                    root.context.getString(R.string.workplace_overview_active)
                } else {
                    root.context.getString(R.string.workplace_overview_inactive)
                }

                // For example, description "Hall B" with active true gives "Hall B - " followed by
                // the active string.
                alarmName.text = "$description - $statusText"
                alarmName.setTextColor(androidx.core.content.ContextCompat.getColor(root.context, statusTextColor))
                alarmSwitch.hide()
                dividerWrap.removeAllViews()
            }
        }
    }

}
