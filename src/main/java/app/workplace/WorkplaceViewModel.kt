/*
 * Holds the state for saving a new licence-plate permit: the unit id, a one-shot navigation event
 * and LiveData for error and loading messages.
 */
package app.workplace

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.NetworkResult
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.add_license_plate_permit.SaveNewLicensePlatePermitOnError
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.add_license_plate_permit.saveNewLicensePlatePermitAsyncResult
import com.lorsano.app.utils.SingleLiveEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime

class WorkplaceViewModel(
    val dispatchers: AppCoroutineDispatchers,
    val workplacesApiManager: WorkplacesApiManager
) : BaseViewModel() {

    var unitId = ""
    val navigationEvent = SingleLiveEvent<Unit>()
    val errorMessage = MutableLiveData<String>()
    val loadingMessage = MutableLiveData<String>()

    /** Saves a licence-plate permit for unitId; success fires navigationEvent. */
    fun saveNewLicensePlatePermit(plateNumber: String, notes: String, validFrom: ZonedDateTime, validUntil: ZonedDateTime) {
        // The error handler and the async helper both get this same Ref, so they read and write
        // one shared NetworkResult slot.
        val result = Ref.ObjectRef<NetworkResult<Unit>>()
        val onError = SaveNewLicensePlatePermitOnError(this, result)
        // The save runs on the network dispatcher inside viewModelScope, so it is cancelled when
        // the view model is cleared. Any uncaught throwable reaches the exception handler, which
        // passes it to onError.
        viewModelScope.launch(dispatchers.network + CoroutineExceptionHandler { _, t -> onError(t) }) {
            saveNewLicensePlatePermitAsyncResult(result, this@WorkplaceViewModel, plateNumber, notes, validFrom, validUntil)
        }
    }
}
