/*
 * Backs creation of a new shift on top of BaseAddEditAttendanceViewModel, supplying the managers,
 * dispatchers and server it needs. createNewShift launches work on the main dispatcher in
 * viewModelScope. Once that job completes, it is handed to NewShiftBottomViewModelCreateNewShift1
 * along with this view model.
 */
package app.shift

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.ui.app.profile.attendance.new_shift_bottom_fragment.NewShiftBottomViewModelCreateNewShift1
import com.lorsano.app.ui.app.profile.attendance.new_shift_bottom_fragment.createNewShiftAsyncResult
import kotlinx.coroutines.launch
import api.attendance.CreateNewShiftResponseBody
import app.common.resource.NetworkResult
import app.network.ServerApi
import app.secure.storage.GartaTixStore
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.ui.base.BaseAddEditAttendanceViewModel
import com.lorsano.app.utils.SingleLiveEvent
import org.threeten.bp.LocalDate
import kotlinx.coroutines.Deferred

class NewShiftViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val attendanceApiManager: AttendanceApiManager,
    override val optionsApiManager: OptionsApiManager,
    val secureDataSource: GartaTixStore,
    private val server: ServerApi
) : BaseAddEditAttendanceViewModel() {
    /**
     * This is a getter, so each read calls loadShiftOptionsAsync again and yields a new list with
     * one deferred.
     */
    override val pendingRequests: List<Deferred<Any>>
        get() = listOf(
            loadShiftOptionsAsync()
        )

    override val locationSource: ServerApi
        get() = server

    var selectedDate: LocalDate? = null

    val errors =
        SingleLiveEvent<NetworkResult<CreateNewShiftResponseBody>>()

    val title = MutableLiveData<String>()

    fun createNewShift(date: LocalDate, shiftTypeId: String) {
        // The coroutine is cancelled with viewModelScope when the view model is cleared, and the
        // completion handler runs in that case too.
        viewModelScope.launch(dispatchers.main) {
            createNewShiftAsyncResult(date, shiftTypeId)
        }.invokeOnCompletion(NewShiftBottomViewModelCreateNewShift1(this))
    }
}
