/*
 * Checks login credentials against the server: an empty field stops early with an event, otherwise
 * loading is shown, the login runs on the IO dispatcher and its outcome is posted to
 * resultLiveData. The wrapper starts this in viewModelScope and passes any thrown error to the
 * error handler.
 */
package com.lorsano.app.ui.app.workplace_detail

import androidx.lifecycle.viewModelScope
import com.lorsano.app.ui.login.LoginViewModel
import com.lorsano.app.utils.updateFirebaseTokenOnServer
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import extensions.showLoading
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.factory.login.WorkplaceDetailViewModel

suspend fun validateUserOnServerAsync(
    viewModel: WorkplaceDetailViewModel,
    email: String,
    password: String
) {
    // This is set on every call, before the checks, so it also fires when the function returns
    // early.
    viewModel.openEvent.value = null
    // Email is checked first, so when both fields are empty only closeEvent fires.
    if (email.isEmpty()) {
        viewModel.closeEvent.value = null
        return
    }
    if (password.isEmpty()) {
        viewModel.clearEvent.value = null
        return
    }

    viewModel.resultLiveData.showLoading()
    withContext(viewModel.dispatchers.io) {
        val apiResult = viewModel.loginManager.login(email, password)
        if (apiResult.dataState == ResourceStatus.Success) {
            // Saving the response and refreshing the token finish on the main dispatcher before
            // the result is posted.
            withContext(viewModel.dispatchers.main) {
                LoginViewModel.saveResponseData(
                    viewModel.secureDataSource,
                    apiResult.data?.toLoginResponse()
                )
                updateFirebaseTokenOnServer(
                    viewModel.viewModelScope,
                    viewModel.secureDataSource,
                    viewModel.loginManager
                )
            }
        }
        // Posted from the background dispatcher
        viewModel.resultLiveData.postValue(
            NetworkResult(
                dataState = apiResult.dataState,
                data = apiResult.data?.toLoginResponse(),
                message = apiResult.message,
                error = apiResult.error
            )
        )
    }
}

/** Checks the user's login name and password on the server; the outcome arrives on resultLiveData. */
fun WorkplaceDetailViewModel.validateUserOnServer(email: String, password: String) {
    // Any non-null completion cause, including cancellation, is logged; normal completion logs
    // nothing.
    viewModelScope.async { validateUserOnServerAsync(this@validateUserOnServer, email, password) }
        .invokeOnCompletion { it?.let(ValidateUserOnServerErrorHandler) }
}
