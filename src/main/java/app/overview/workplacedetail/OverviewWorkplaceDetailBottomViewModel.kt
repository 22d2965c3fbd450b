/*
 * Holds the workplace detail sheet's screen state and starts the fetch of one workplace on the
 * main dispatcher. loadWorkplace first marks liveData as loading, then creates a single result
 * holder. It passes that holder both to a loader coroutine and to a completion handler, so the
 * handler sees whatever value the loader last stored. workplaceId is read when the loader is
 * built, so it has to be set before loadWorkplace is called.
 */
package app.overview.workplacedetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.network.ServerApi
import app.ui.common.BaseViewModel
import app.vehicle.ApiWorkplace
import app.vehicle.Workplace
import com.lorsano.app.ui.app.overview.overview_workplace_detail_bottom_fragment.WorkplaceDetailFailureHandler
import com.lorsano.app.ui.app.overview.overview_workplace_detail_bottom_fragment.WorkplaceDetailLoader
import extensions.showLoading
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.utils.SingleLiveEvent

class OverviewWorkplaceDetailBottomViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val workplacesApiManager: WorkplacesApiManager,
    val server: ServerApi) : BaseViewModel() {

    /**
     * lateinit: reading it before any assignment throws UninitializedPropertyAccessException.
     */
    lateinit var workplaceIds : List<String>
    var searchQuery : String = ""
    val workplaceState: MutableLiveData<Workplace> = MutableLiveData()
    val resultEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /** The sheet's workplace (its argument); the dashboard button opens it. */
    var workplaceId: String = ""

    /** [loadingResult] under the name the load steps use. */
    val liveData: MutableLiveData<NetworkResult<Any?>> get() = loadingResult

    /** Loads [workplaceId] into [workplaceState]; the result, or the failure, goes to [liveData]. */
    fun loadWorkplace() {
        // A mutable box shared by the loader and the completion handler. It starts as Loading, so
        // the handler still finds Loading if the loader never stores a result.
        val result = Ref.ObjectRef<NetworkResult<ApiWorkplace>>()
        result.element = NetworkResult(ResourceStatus.Loading)
        liveData.showLoading()
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        // invokeOnCompletion runs the handler whether the job finished, failed or was cancelled.
        viewModelScope.launch(dispatchers.main) {
            WorkplaceDetailLoader(result, this@OverviewWorkplaceDetailBottomViewModel, workplaceId).load()
        }.invokeOnCompletion(WorkplaceDetailFailureHandler(this, result))
    }

}
