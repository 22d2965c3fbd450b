/*
 * Creates the navigation action from the lock log sheet to the date picker sheet, carrying the
 * current date range and the picker setup; no instance can be made, so only the companion factory
 * is used.
 */
package com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_log_bottom_fragment

import androidx.navigation.NavDirections
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import cyveVio.ActionCyveVioBottomFragmentToDatePickerBottomFragment
import java.util.Calendar

/** The lock log sheet's Safe-Args directions: its date filter opens the date picker. */
class CyveVioBottomFragmentDirections private constructor() {
    companion object {
        /**
         * All four arguments are forwarded in order, and a null user selection passes through as
         * null.
         */
        fun actionCyveVioToDatePickerAction(
            selectedDateFrom: Calendar,
            selectedDateTo: Calendar,
            datePickerInitValues: DatePickerInitValues,
            datePickerUserSelection: DatePickerUserSelection?
        ): NavDirections = ActionCyveVioBottomFragmentToDatePickerBottomFragment(
            selectedDateFrom, selectedDateTo, datePickerInitValues, datePickerUserSelection
        )
    }
}
