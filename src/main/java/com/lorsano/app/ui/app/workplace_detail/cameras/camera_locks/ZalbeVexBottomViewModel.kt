/*
 * Backs a bottom sheet that shows the locks linked to one camera in a workplace and lets the user
 * trigger that camera's wiper. Its one content loader fetches the camera's locks on the IO
 * dispatcher and posts either the converted overview to locksOverview or the failed result to
 * resultLiveData. camera must be assigned before any load or wiper call, because both read its
 * cameraId. A wiper outcome reaches the screen as a Boolean on wiperTriggered, and the raw result
 * also goes to resultLiveData.
 */
package com.lorsano.app.ui.app.workplace_detail.cameras.camera_locks

import androidx.lifecycle.viewModelScope

import app.network.ServerApi
import app.secure.storage.GartaTixStore

import api.lock.ApiLocksOverview

import logging.logError

import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.cameras.CamerasApiManager
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.locks.LocksApiManager
import com.lorsano.app.managers.login.LoginManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.ui.base.BaseLocksOverviewViewModel
import com.lorsano.app.utils.SingleLiveEvent
import com.lorsano.app.websocket.WebSocketListener

import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus.Success

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ZalbeVexBottomViewModel @Inject constructor(
    override val workplacesApiManager: WorkplacesApiManager,
    override val locksApiManager: LocksApiManager,
    override val loginManager: LoginManager,
    override val webSocketListener: WebSocketListener,
    private val camerasApiManager: CamerasApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    override val preferences: GartaTixStore,
    override val dispatchers: AppCoroutineDispatchers,
    override val settings: ServerApi,
) : BaseLocksOverviewViewModel() {

    /**
     * Reading this before it is assigned throws, so both the lock loader and triggerWiper depend
     * on it being set first.
     */
    lateinit var camera: Camera

    private var selection = ""

    /** The sheet's title: the camera's label, or a name made from its identifier. */
    var cameraName = ""

    // Emits whether the last wiper request succeeded
    val wiperTriggered = SingleLiveEvent<Boolean>()

    override val initialLoaders: List<Deferred<Any>>
        get() = listOf()

    /**
     * This is a getter, and async starts its coroutine at once, so each read of this property
     * launches a new lock request.
     */
    override val contentLoaders: List<Deferred<Any>>
        get() = listOf(
            loadLocksForCameraAsync(),
        )

    private fun loadLocksForCameraAsync() = viewModelScope.async(dispatchers.io) {
        val result = locksApiManager.loadLocksForCamera(
            workplaceId = workplaceId,
            cameraId = camera.cameraId
        )
        if (result.dataState == Success) {
            locksOverview.postValue((result.data as ApiLocksOverview?)?.toDomain())
        } else {
            resultLiveData.postValue(result)
        }
    }

    /** Loads the camera's locks: when the sheet opens, and again a second after a lock action's result. */
    fun navigateAfterSuccessfulActionResult() = loadAllData()

    fun triggerWiper() {
        // Declared outside the coroutine so the completion handler can post it. It stays null if
        // triggerCameraWiper throws.
        var result: NetworkResult<Any>? = null
        val asyncResult = viewModelScope.async(dispatchers.io) {
            result = camerasApiManager.triggerCameraWiper(camera.cameraId)
            if (result?.dataState == Success) {
                withContext(dispatchers.main) {
                    wiperTriggered.value = true
                }
            } else {
                withContext(dispatchers.main) {
                    wiperTriggered.value = false
                }
            }
        }
        // Logs any failure and publishes the last API result
        asyncResult.invokeOnCompletion {
            // The handler runs whether the job completes, fails or is cancelled. It uses postValue
            // because it may run off the main thread.
            it.logError()
            resultLiveData.postValue(result)
        }
    }
}
