/*
 * Inflates the workplace status layout and fills it from a Workplace.StatusWidget with the label
 * text, plus a text color and house icon chosen by the status identifier. When mobileData is
 * non-null it is written to mobileDataValue; when it is null, statusRightLayout is hidden through
 * the hide utility. Unlike the weather holder, no click listener is set.
 */
package app.workplace.widgets

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ui.binding.WorkplaceStatusBinding
import app.vehicle.Workplace
import com.lorsano.app.services.workplaces.model.detail.WorkplaceStatus
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide

/**
 * Holder for workplace status widget, showing the status icon, status text and mobile data.
 */
class WorkplaceStatusHolder(widget: Workplace.Widget) :
    WidgetHolder<ViewBinding>(widget) {

    /**
     * Create the view binding for the status widget.
     */
    override fun createBinding(inflater: LayoutInflater, layout: LinearLayout): ViewBinding {
        // Passing false leaves the inflated view unattached, so the caller adds root to the
        // layout.
        return WorkplaceStatusBinding.inflate(inflater, layout, false)
    }

    /**
     * Bind the workplace status data to the view binding.
     */
    override fun bind(view: ViewBinding) {
        // Both casts throw ClassCastException if this holder was built with another widget type or
        // given another binding.
        with(view as WorkplaceStatusBinding) {
            (widget as Workplace.StatusWidget).run {
                statusText.text = label.toString()
                // Each branch yields a color resource and drawable pair. For example, ACTIVE gives
                // green_icon with the house-check icon, and any unlisted identifier gives black
                // with ic_house_1.
                val (color, icon) = when ((widget as Workplace.StatusWidget).identifier) {
                    WorkplaceStatus.ACTIVE -> R.color.green_icon to R.drawable.ic_icon_real_estate_action_house_check
                    WorkplaceStatus.INACTIVE -> R.color.yellow to R.drawable.ic_real_estate_house_inactive
                    WorkplaceStatus.TEST -> R.color.blue to R.drawable.ic_real_state_house_test
                    WorkplaceStatus.ARCHIVED -> R.color.text_gray to R.drawable.ic_real_estate_house_cancelled
                    else -> (R.color.black to R.drawable.ic_house_1)
                }
                // color holds a resource id, so it is resolved to a color int through the view's
                // context, because setTextColor expects a color value.
                statusText.setTextColor(ContextCompat.getColor(root.context, color))
                statusIcon.setImageResource(icon)

                (mobileData)?.let { mobileData ->
                    mobileDataValue.text = mobileData
                } ?: hide(statusRightLayout)
            }
        }
    }
}
