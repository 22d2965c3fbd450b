package app.factory.login

import androidx.lifecycle.s_2
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.login.LoginManager
import com.lorsano.app.utils.SingleLiveEvent
import app.api.model2.LoginResponse
import app.common.resource.NetworkResult
import securestorage.SecureDataSource

/**
 * Holds one-shot UI events for the workplace detail screen; SingleLiveEvent delivers each value
 * once instead of replaying it after a configuration change.
 */
class WorkplaceDetailViewModel(
    dispatchers: AppModule.AppDispatchers,
    loginManager: LoginManager,
    secureDataSource: SecureDataSource
) : BaseViewModel() {
    val secureDataSource: SecureDataSource = secureDataSource
    val dispatchers: AppModule.AppDispatchers = dispatchers
    val loginManager: LoginManager = loginManager
    val secureTourLoadEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val openEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val closeEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val messageEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val dismissEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val confirmEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Counts requests still in flight, for callers that track loading.
     */
    var activeRequestCount: Int = 0
    /**
     * Carries the latest login network result to observers.
     */
    val resultLiveData: s_2<NetworkResult<LoginResponse>> = s_2()
}
