/*
 * Holds the date picker's state shared by the fragment and its two listeners: selected and allowed
 * ranges, spinner options, init values and the own-selection flag. The last stored selection is
 * read from the secure store once, when the view model is built.
 */
package datepicker

import app.ui.common.BaseViewModel
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.services.date_picker.model.DatePickerSelectionIdentifier
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import app.secure.storage.GartaTixStore
import java.util.Calendar

class DatePickerViewModel (
    val secureDataSource: GartaTixStore
) : BaseViewModel() {
    var selectedDateFrom: Calendar? = null
    var selectedDateTo: Calendar? = null
    /**
     * Lateinit: reading either range bound before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rangeDateFrom: Calendar
    lateinit var rangeDateTo: Calendar
    var selectionIdentifier: DatePickerSelectionIdentifier? = null
    lateinit var spinnerOptions: MutableList<DatePickerInitValues.Option>
    lateinit var datePickerInitValues: DatePickerInitValues
    var datePickerUserSelection: DatePickerUserSelection? = null

    /**
     * Read once at construction and never refreshed; it may be null, in which case the spinner
     * falls back to today.
     */
    val lastSelection = secureDataSource.getDatePickerSelection()
    var ownSelection = false

}
