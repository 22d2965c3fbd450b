package app.overview.workplacedetail

import androidx.lifecycle.MutableLiveData
import app.network.ServerApi
import app.ui.common.BaseViewModel
import app.vehicle.Workplace
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.utils.SingleLiveEvent

/**
 * Holds the state for the workplace detail bottom sheet.
 */
class OverviewWorkplaceDetailBottomViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val workplacesApiManager: WorkplacesApiManager,
    val server: ServerApi) : BaseViewModel() {

    /**
     * Must be assigned before it is read, or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var workplaceIds : List<String>
    /**
     * Starts empty rather than null, so it can be used as a string straight away.
     */
    var searchQuery : String = ""
    val workplaceState: MutableLiveData<Workplace> = MutableLiveData()
    /**
     * Each value is delivered once, not replayed to new observers.
     */
    val resultEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

}
