/*
 * Holds the date and person for a copy-day screen and starts two coroutines on the main
 * dispatcher. Each coroutine hands the ViewModel and a Ref holder to a result function and routes
 * any Exception to a matching error handler. Outcomes reach the UI through the SingleLiveEvents
 * and the dateLabel LiveData. The lateinit fields must be set before either call reads them.
 */
package garvodor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.attendance.InitCopyDateRequestBody
import com.lorsano.app.ui.app.profile.attendance.copy_day_attendance_bottom_fragment.CopyDateErrorHandler
import com.lorsano.app.ui.app.profile.attendance.copy_day_attendance_bottom_fragment.LoadInitialCopyDateErrorHandler
import com.lorsano.app.ui.app.profile.attendance.copy_day_attendance_bottom_fragment.copyDateResult
import com.lorsano.app.ui.app.profile.attendance.copy_day_attendance_bottom_fragment.loadInitialCopyDateResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.common.resource.NetworkResult
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.utils.SingleLiveEvent
import org.threeten.bp.LocalDate

class CopyGarvoDorViewModel(
    internal val dispatchers: AppModule.AppCoroutineDispatchers,
    internal val attendanceApiManager: AttendanceApiManager
) : BaseViewModel() {

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var currentDate: LocalDate
    lateinit var personName: String
    lateinit var personId: String

    /**
     * SingleLiveEvent delivers each message and result once, not again when an observer
     * resubscribes.
     */
    val messageEvent = SingleLiveEvent<String>()
    val resultEvent = SingleLiveEvent<NetworkResult<Any>>()

    val dateLabel = MutableLiveData<String>()

    fun loadInitialCopyDate() {
        // One Ref is shared by the try and catch paths, so the error handler sees whatever the
        // result function stored before it threw.
        val result = Ref.ObjectRef<NetworkResult<InitCopyDateRequestBody>>()
        viewModelScope.launch(dispatchers.main) {
            try {
                loadInitialCopyDateResult(this@CopyGarvoDorViewModel, result)
            } catch (e: Exception) {
                // The handler is constructed and then invoked with the caught exception as a
                // function call.
                LoadInitialCopyDateErrorHandler(this@CopyGarvoDorViewModel, result)(e)
            }
        }
    }

    /**
     * Each call launches its own coroutine and returns at once, so two quick calls can run side by
     * side.
     */
    fun copyDate(date: LocalDate) {
        val result = Ref.ObjectRef<NetworkResult<Any>>()
        viewModelScope.launch(dispatchers.main) {
            try {
                copyDateResult(this@CopyGarvoDorViewModel, result, date)
            } catch (e: Exception) {
                CopyDateErrorHandler(this@CopyGarvoDorViewModel, result)(e)
            }
        }
    }
}
