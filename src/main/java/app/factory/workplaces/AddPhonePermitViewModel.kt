package app.factory.workplaces

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.mitatix.roles.ApiMitaTixRolesResponse
import app.mitatix.roles.MitaTixRole
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import logging.ErrorLog
import org.threeten.bp.ZonedDateTime

class AddPhonePermitViewModel(
    val dispatchers: AppCoroutineDispatchers,
    val workplacesApiManager: WorkplacesApiManager,
    val optionsApiManager: OptionsApiManager
) : BaseViewModel() {

    var phoneNumber: String = ""
    /**
     * phoneNumber starts empty, and nothing in this class checks it.
     */
    val navigationEvent = SingleLiveEvent<Unit>()
    /**
     * Neither message LiveData has an initial value, so observers get nothing until one is posted.
     */
    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()
    val options = SingleLiveEvent<List<MitaTixRole>>()

    /** Must be set before the roles load or a save. */
    var workplaceId: String = ""
    /** Fires once a permit has been saved. */
    val saveResult = SingleLiveEvent<Unit>()
    /** The picked validity start and end, as the screen shows them. */
    val dateTimeFrom = MutableLiveData<String>()
    val dateTimeTo = MutableLiveData<String>()

    fun loadMitaTixRoles() {
        var result: NetworkResult<ApiMitaTixRolesResponse>? = null
        val asyncResult = viewModelScope.async(dispatchers.network) {
            // An empty query requests the first page of roles.
            result = optionsApiManager.loadMitaTixRoles(workplaceId, "")
            // Roles are replaced only on success. A success without data sets them to null.
            if (result?.dataState == ResourceStatus.Success) {
                options.postValue(result?.data?.toDomain()?.results)
            }
        }
        // Logs any failure and then publishes the last roles result.
        asyncResult.invokeOnCompletion {
            ErrorLog.log(it)
            resultLiveData.postValue(result)
        }
    }

    fun saveNewPhonePermit(
        phoneNumber: String,
        name: String,
        note: String,
        from: ZonedDateTime,
        to: ZonedDateTime,
        roleId: String
    ) {
        var result: NetworkResult<Unit>? = null
        val asyncResult = viewModelScope.async(dispatchers.network) {
            result = workplacesApiManager.saveNewPhonePermit(workplaceId, phoneNumber, note, from, to, name, roleId)
            // The save event fires only on success, set on the main dispatcher.
            if (result?.dataState == ResourceStatus.Success) {
                withContext(dispatchers.main) {
                    saveResult.value = null
                }
            }
        }
        // Logs any failure and then publishes whatever save result there is at that moment.
        asyncResult.invokeOnCompletion {
            ErrorLog.log(it)
            resultLiveData.postValue(result)
        }
    }
}
