package com.lorsano.app.ui.app.tools.tool_movement

import android.view.View
import app.common.resource.DateUtils
import com.lorsano.app.services.tools.model.ToolsFilterSelectorType
import com.lorsano.app.utils.showMaterialDateTimeDialog
import java.util.Calendar
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Click Listener for Tool Movement Bottom Sheet
 *
 * Action 0 opens the person selector; any other action opens the date picker,
 * starting from the entered date or from the current time when the field is blank.
 */
class ToolMovementClickListener(
    val fragment: ToolMovementBottomSheetFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.postSelectorType(ToolsFilterSelectorType.PERSON)
            else -> {
                // Throws if the view binding is gone, so clicks are expected only while the view
                // exists.
                val binding = fragment.binding!!
                val text = binding.returnDate.text?.toString()
                // A blank or missing date falls back to the current time in the device's default
                // zone, so the picker always opens on a valid value.
                val calendar: Calendar = if (!text.isNullOrBlank()) {
                    DateUtils.parseCalendar(text)
                } else {
                    val now = ZonedDateTime.now(ZoneId.systemDefault())
                    DateUtils.toCalendar(now)
                }
                showMaterialDateTimeDialog(
                    fragment.requireActivity(),
                    calendar,
                    fragment::updateDateTimeTo
                )
            }
        }
    }
}
