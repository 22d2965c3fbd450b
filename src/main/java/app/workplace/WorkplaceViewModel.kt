package app.workplace

import androidx.lifecycle.MutableLiveData
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.utils.SingleLiveEvent

/**
 * unitId starts empty and must be set before it is used for navigation.
 */
class WorkplaceViewModel(
    val dispatchers: AppCoroutineDispatchers,
    val workplacesApiManager: WorkplacesApiManager
) : BaseViewModel() {

    var unitId = ""
    /**
     * navigationEvent is a SingleLiveEvent, so each navigation is delivered once and not replayed
     * after a configuration change.
     */
    val navigationEvent = SingleLiveEvent<Unit>()
    val errorMessage = MutableLiveData<String>()
    val loadingMessage = MutableLiveData<String>()
}
