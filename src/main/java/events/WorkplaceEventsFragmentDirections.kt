/*
 * Builds navigation directions that lead out of the events fragment. The class cannot be
 * instantiated, so callers use the companion functions. Each one passes its arguments unchanged
 * and in the same order to an Args class and returns it as NavDirections.
 */
package events

import androidx.navigation.NavDirections
import app.navigation2.ActionEventsFragmentToDatePickerBottomFragmentArgs
import app.navigation2.ActionEventsFragmentToEventsDetailBottomFragmentArgs
import app.navigation2.ActionEventsFragmentToGalriTixBottomFragmentArgs
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import java.util.GregorianCalendar
import org.threeten.bp.ZonedDateTime

class WorkplaceEventsFragmentDirections private constructor() {
    companion object {
        /**
         * A null workplaceId is passed through as it is.
         */
        fun actionEventsFragmentToGalriTixBottomFragment(
            workplaceId: String?,
            activeTab: WorkplaceDetailScreenType
        ): NavDirections = ActionEventsFragmentToGalriTixBottomFragmentArgs(workplaceId, activeTab)

        /**
         * Only the user selection may be null; both date bounds and the init values are required.
         */
        fun actionEventsFragmentToDatePickerBottomFragment(
            selectedDateFrom: GregorianCalendar,
            selectedDateTo: GregorianCalendar,
            datePickerInitValues: DatePickerInitValues,
            datePickerUserSelection: DatePickerUserSelection?
        ): NavDirections = ActionEventsFragmentToDatePickerBottomFragmentArgs(
            selectedDateFrom, selectedDateTo, datePickerInitValues, datePickerUserSelection
        )

        /**
         * eventsIdsList, workplaceId and both ZonedDateTime bounds may be null, while eventId and
         * eventsTotalCount are required.
         */
        fun actionEventsFragmentToEventsDetailBottomFragment(
            eventId: String,
            eventsIdsList: Array<String>?,
            eventsTotalCount: Long,
            workplaceId: String?,
            selectedDateFrom: ZonedDateTime?,
            selectedDateTo: ZonedDateTime?
        ): NavDirections = ActionEventsFragmentToEventsDetailBottomFragmentArgs(
            eventId, eventsIdsList, eventsTotalCount, workplaceId, selectedDateFrom, selectedDateTo
        )
    }
}
