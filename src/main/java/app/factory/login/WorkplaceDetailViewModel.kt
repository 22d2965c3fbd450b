/*
 * A view model that holds its injected dispatchers, login manager and secure store. It also
 * exposes six one-shot SingleLiveEvent signals and a request counter that observers and other code
 * can use; the class itself contains no logic.
 */
package app.factory.login

import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.login.LoginManager
import com.lorsano.app.utils.SingleLiveEvent
import app.secure.storage.GartaTixStore

class WorkplaceDetailViewModel(
    dispatchers: AppModule.AppCoroutineDispatchers,
    loginManager: LoginManager,
    secureDataSource: GartaTixStore
) : BaseViewModel() {
    val secureDataSource: GartaTixStore = secureDataSource
    val dispatchers: AppModule.AppCoroutineDispatchers = dispatchers
    val loginManager: LoginManager = loginManager
    val clearEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val openEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val closeEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val messageEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val dismissEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val confirmEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Starts at 0; this class never changes it itself.
     */
    var activeRequestCount: Int = 0
}
