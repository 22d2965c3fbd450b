/*
 * Holds the start and end of a date range for screens with a date picker, seeded from
 * DatePickerInitValues and announced through a one-shot event. The companion rebuilds the last
 * range stored in GartaTixStore so that callers can substitute it into their init values.
 */
package com.lorsano.app.ui.base

import com.lorsano.app.di.module.AppModule
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.services.date_picker.model.DatePickerSelectionIdentifier
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import com.lorsano.app.utils.SingleLiveEvent
import app.ui.common.BaseViewModel
import kotlinx.coroutines.withContext
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.common.resource.formatIsoDateTimeZoneOffset
import app.secure.storage.GartaTixStore

abstract class BaseDateSelectViewModel : BaseViewModel() {
    abstract val dispatchers: AppModule.AppCoroutineDispatchers
    val singleEvent = SingleLiveEvent<Unit>()
    lateinit var datePickerInitValues : DatePickerInitValues
    var userSelection: DatePickerUserSelection? = null
    /**
     * Until init values arrive, the range covers the last 24 hours in the system zone.
     */
    var dateFrom: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault()).minusDays(1)
    var dateTo: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())

    /**
     * A null argument is ignored: no fields change and no event fires. Otherwise the event is set
     * only after switching to the main dispatcher.
     */
    suspend fun setDatePickerInitValues(datePickerInitValues: DatePickerInitValues?) {
        datePickerInitValues?.let {
            this.datePickerInitValues = it
            dateFrom = it.selection.from
            dateTo = it.selection.to
            withContext(dispatchers.main) {
                singleEvent.setValue(null)
            }
        }
    }



    companion object{
        /**
         * Returns null unless both a stored selection and a tour title exist, and as a side effect
         * overwrites the stored title with the current time.
         */
        fun createLastSelectionInitValues(secureDataSource: GartaTixStore): DatePickerInitValues.Selection? {
            return if(secureDataSource.getDatePickerSelection() != null
                &&  secureDataSource.getTourTitle() != null)
            {
                val now = ZonedDateTime.now()
                secureDataSource.setTitle(now.formatIsoDateTimeZoneOffset())
                // A stored end on today's date is moved to the current time, so a saved range
                // ending at 09:00 today and read at 15:30 ends at 15:30; earlier end dates are
                // kept as stored.
                val dateTo = if(secureDataSource.getDatePickerSelection()!!.getTo().toLocalDate() == ZonedDateTime.now().toLocalDate()){
                    ZonedDateTime.now()
                }else {
                    secureDataSource.getDatePickerSelection()!!.getTo()
                }
                DatePickerInitValues.Selection(
                    secureDataSource.getDatePickerSelection()!!.getFrom(),dateTo, DatePickerSelectionIdentifier.LAST_SELECTION)
            }
            else null
        }
        /**
         * Only the selection is replaced; values is returned unchanged when no last selection can
         * be built.
         */
        fun applyLastSelection(secureDataSource: GartaTixStore, values: DatePickerInitValues): DatePickerInitValues {
            return createLastSelectionInitValues(secureDataSource)?.let {
                values.copy(selection = it)
            }?: values
        }
    }

}
