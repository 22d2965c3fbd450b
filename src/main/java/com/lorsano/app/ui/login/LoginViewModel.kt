/*
 * Drives the login screen: it checks the entered credentials, runs the login request off the main
 * thread, copies response fields into secure storage and reports outcomes through LiveData and
 * single-fire events. attemptLogin resets errors, rejects an empty username before an empty
 * password, then shows loading, calls the login manager on the network dispatcher and, on success,
 * saves the response and pushes the Firebase token on the main dispatcher before posting the
 * result. saveResponseData wipes per-user stored state whenever the returned person id matches
 * neither the stored device id nor the stored supervisor name. Credentials kept by
 * setStoredCredentials feed checkStoredCredentials, which posts either a Filled name/password pair
 * or an Empty navigation event.
 */
package com.lorsano.app.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ServerApi
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.login.LoginManager
import com.lorsano.app.ui.app.AppViewModel
import com.lorsano.app.utils.SingleLiveEvent
import com.lorsano.app.utils.updateFirebaseTokenOnServer
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import extensions.showLoading
import logging.ErrorLog
import app.api.model2.LoginResponse
import app.common.resource.DataState
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.common.resource.Data
import app.secure.storage.GartaTixStore
import app.ui.common.BaseViewModel

class LoginViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val loginManager: LoginManager,
    val secureDataSource: GartaTixStore,
    val server: ServerApi
) : BaseViewModel() {

    /**
     * Gets the loading state from showLoading first, then the final result; postValue is used
     * because that result is written from the network dispatcher.
     */
    val loginResult: MutableLiveData<NetworkResult<LoginResponse>> = MutableLiveData()
    /**
     * These Unit events carry no payload; attemptLogin fires them by assigning null.
     */
    val usernameError = SingleLiveEvent<Unit>()
    val passwordError = SingleLiveEvent<Unit>()
    val clearErrors = SingleLiveEvent<Unit>()
    /**
     * Carries the stored name and password as a pair when both exist, or an Empty Data otherwise.
     */
    val navigationEvent = SingleLiveEvent<Data<Pair<String, String>>>()

    /** The stored login name, the one checkStoredCredentials reads back. */
    val userName: String
        get() = secureDataSource.getGuardName()

    /** Stores the credentials that checkStoredCredentials reads back, or clears them when [remember] is false. */
    fun setStoredCredentials(login: String, password: String, remember: Boolean) {
        // Passing remember = false stores blank strings, so the next checkStoredCredentials posts
        // Empty.
        secureDataSource.setGuardName(if (remember) login else "")
        secureDataSource.setPassword(if (remember) password else "")
    }
    /**
     * Stored navigation needs both the login name and the password to be non-blank; if
     * either is blank the login screen is shown.
     */
    fun checkStoredCredentials() {
        val hasStoredCredentials =
            secureDataSource.getGuardName().isNotBlank()
                    && secureDataSource.getPassword().isNotBlank()

        navigationEvent.postValue(
            if (hasStoredCredentials) {
                Data(
                    DataState.Filled,
                    Pair(
                        secureDataSource.getGuardName(),
                        secureDataSource.getPassword()
                    )
                )
            } else {
                Data(DataState.Empty)
            }
        )
    }

    fun attemptLogin(username: String, password: String) {
        // Launched in viewModelScope, so the work is cancelled when the ViewModel is cleared; the
        // Deferred is kept only to attach the completion handler.
        val asyncResult = viewModelScope.async<Unit> {
            // Fired before validation so error marks from an earlier attempt are reset even if
            // this attempt fails again.
            clearErrors.value = null
            // Order matters: when both fields are empty, only usernameError fires.
            when {
                username.isEmpty() -> usernameError.value = null
                password.isEmpty() -> passwordError.value = null
                else -> {
                    loginResult.showLoading()
                    withContext(dispatchers.network) {
                        val result = loginManager.login(username, password)
                        // Only a Success result saves the response and triggers the token update;
                        // every status is still posted below.
                        if (result.dataState == ResourceStatus.Success) {
                            // withContext suspends until the save completes, so storage is updated
                            // before observers receive the posted result.
                            withContext(dispatchers.main) {
                                saveResponseData(this@LoginViewModel.secureDataSource, result.data?.toLoginResponse())
                                updateFirebaseTokenOnServer(viewModelScope, secureDataSource, loginManager)
                            }
                        }
                        // Posted for every status, copying the message and error, so observers can
                        // replace the loading state on failure too.
                        loginResult.postValue(
                            NetworkResult(
                                result.dataState,
                                result.data?.toLoginResponse(),
                                result.message,
                                result.error
                            )
                        )
                    }
                }
            }
        }
        // The completion cause is handed to the error log, null when the login finished normally
        asyncResult.invokeOnCompletion { ErrorLog.log(it) }
    }

    companion object {
        fun saveResponseData(
            secureDataSource: GartaTixStore,
            responseObj: LoginResponse?
        ) {
            // A null response leaves both values empty. Example: stored supervisor name "42" with
            // personId "42" keeps user state, while personId "57" triggers the reset below.
            val userID = responseObj?.personId ?: ""
            val token = responseObj?.accessToken ?: ""
            val isSameUser = secureDataSource.getDeviceId() == userID ||
                    secureDataSource.getSupervisorName() == userID

            // For a new user this clears the previous user's state, including the values the PIN
            // sheet writes through setUuid and setTimeZone.
            if (isSameUser.not()) {
                secureDataSource.apply {
                    setUuid("")
                    setTimeZone("")
                    setSyncTimestamp(-1)
                    // Bottom navigation goes back to the optional types' names, joined with
                    // commas.
                    bottomNavigationItems = AppViewModel.OPTIONAL_NAVIGATION_TYPES.joinToString(",") { it.name }
                    setUserId(null)
                    setLocationInfo(null)
                    setTourState(null)
                }
            }

            // Written on every successful login; the id saved with setSupervisorName is what the
            // next login compares against.
            secureDataSource.apply {
                setNote(token)
                setSupervisorName(userID)
                setLocationEnabled(responseObj?.onlyFoodModule ?: false)
                setWeatherDetail(responseObj?.latestRestaurant)
                setRefreshing(responseObj?.latestRestaurant != null)
            }
            // With isDetailShown true all three flags are forced false; otherwise they follow the
            // response and default to true when the response or field is null.
            when (secureDataSource.isDetailShown()) {
                true -> {
                    secureDataSource.setLoadingVisible(false)
                    secureDataSource.setCompleted(false)
                    secureDataSource.setAutoRefresh(false)
                }
                false -> {
                    secureDataSource.setLoadingVisible(responseObj?.forceGps ?: true)
                    secureDataSource.setCompleted(responseObj?.forceBluetooth ?: true)
                    secureDataSource.setAutoRefresh(responseObj?.gpsTrackingPermanentEnabled ?: true)
                }
            }
        }
    }
}
