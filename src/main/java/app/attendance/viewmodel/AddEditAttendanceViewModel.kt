/*
 * Supplies the shared add/edit attendance screen logic with its dispatchers, API managers, server
 * and list of deferred loads. It also keeps screen state: the current id and type, two message
 * texts, a one-shot boolean event, a workplace id held until attendance actions arrive, and scan
 * results.
 */
package app.attendance.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network.ServerApi
import kotlinx.coroutines.Deferred
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.ui.base.BaseAddEditAttendanceViewModel
import com.lorsano.app.utils.SingleLiveEvent
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class AddEditAttendanceViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val attendanceApiManager: AttendanceApiManager,
    override val optionsApiManager: OptionsApiManager,
    val server: ServerApi
) : BaseAddEditAttendanceViewModel() {

    /**
     * The getter calls every load function again on each read. The shift-days load gets the
     * device-zone date and time of that moment.
     */
    override val pendingRequests: List<Deferred<Any>>
        get() = listOf(
            loadWorkplacesAsync(),
            loadAttendanceActionsAsync(),
            loadShiftOptionsAsync(),
            loadShiftDaysOptionsAsync(
                LocalDateTime.now(ZoneId.systemDefault())
            ),
            loadAbsenceOptionsAsync(),
            loadRefundOptionsAsync(),
        )

    /**
     * The location source is the same server object passed to the constructor.
     */
    override val locationSource: ServerApi
        get() = server

    var currentId: String? = null
    var currentType: String? = null

    val firstMessage = MutableLiveData<String>()
    val secondMessage = MutableLiveData<String>()

    val singleEvent = SingleLiveEvent<Boolean>()

    /** A workplace id whose activity types wait until the attendance actions have loaded. */
    var pendingFilter: String? = null

    /** Results of the last scan, cleared before an absence is saved. */
    val scanDataResult = mutableListOf<String>()

}
