/*
 * Runs the forgotten-password form. attemptLogin clears the errors and rejects an empty name.
 * Otherwise it posts a loading state, then posts the request's result to resultTaskNetwork from
 * the network dispatcher.
 */
package com.lorsano.app.ui.forgotten_password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.NetworkResult
import app.common.resource.ProgressData
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.login.LoginManager
import com.lorsano.app.utils.SingleLiveEvent
import extensions.showLoading
import kotlinx.coroutines.launch

/**
 * Sends the forgotten-password request for a login name. [navigationAction] clears the form
 * errors, [email] reports an empty login name, [closeEvent] asks the screen to finish.
 */
class ForgottenPasswordViewModel(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    private val loginManager: LoginManager,
) : BaseViewModel() {
    val resultTaskNetwork = MutableLiveData<NetworkResult<Any?>>()
    val progress = MutableLiveData<ProgressData<Any?>>()
    val navigationAction = SingleLiveEvent<Unit>()
    val email = SingleLiveEvent<Unit>()
    val closeEvent = SingleLiveEvent<Unit>()

    fun attemptLogin(loginName: String) {
        // Errors are cleared first, so an earlier message disappears even when the name is then
        // rejected.
        navigationAction.value = Unit
        // Only an empty string is rejected; a name made of spaces is still sent.
        if (loginName.isEmpty()) {
            email.value = Unit
            return
        }
        resultTaskNetwork.showLoading()
        viewModelScope.launch(dispatchers.network) {
            // postValue is used because this runs off the main thread.
            resultTaskNetwork.postValue(loginManager.forgottenPassword(loginName))
        }
    }

    fun closeActivity() {
        // The event carries null; observers react to the emission, not to its value.
        closeEvent.value = null
    }
}
