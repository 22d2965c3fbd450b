/*
 * Receives a Calendar picked in a date-time dialog, formats it to minute precision through
 * DateUtils, logs it when loggers exist, and stores the text in the form's
 * vehicleRegistrationLiveData.
 */
package com.lorsano.app.ui.base

import app.common.resource.DateUtils
import java.util.Calendar

internal class DateTimeCallback(
    private val receiver: BaseVehicleExpensesBottomSheetFragment
) : (Calendar) -> Unit {

    override fun invoke(calendar: Calendar) {
        val datePretty = DateUtils.formatCalendarDateTimeMinutes(calendar)
        // Logging runs only while logging.ErrorLog.loggerCount() is above zero.
        if (logging.ErrorLog.loggerCount() > 0) {
            logging.ErrorLog.logger.d("datePretty:$datePretty")
        }
        receiver.getFormViewModel().vehicleRegistrationLiveData.value = datePretty
    }
}
