package garvodor

import androidx.lifecycle.MutableLiveData
import app.common.resource.NetworkResult
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.utils.SingleLiveEvent
import org.threeten.bp.LocalDate

class CopyGarvoDorViewModel(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    private val attendanceApiManager: AttendanceApiManager
) : BaseViewModel() {

    /**
     * These must be assigned from the navigation arguments before being read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dateTo: LocalDate
    lateinit var personName: String
    /**
     * Non-null here although the navigation argument personId can be null.
     */
    lateinit var personId: String

    /**
     * Single-fire events so a message or result is delivered once, not replayed after
     * configuration changes.
     */
    val messageEvent = SingleLiveEvent<String>()
    val resultEvent = SingleLiveEvent<NetworkResult<Any>>()

    val dateLabel = MutableLiveData<String>()
}
