/*
 * Backs the cameras tab of a workplace detail screen. The base class runs initialLoaders and
 * contentLoaders; the content loader fetches camera groups for the selected date range, flattens
 * them into one row list for cameraGroupsData, then loads each camera's photos in turn. Every
 * group load cancels and restarts a loop that checks the live view box every 30 seconds. Requests
 * share one sessionId per ViewModel instance. Other actions (photo pages, live view requests,
 * speaker call logging) run on the network dispatcher and report through single-fire events, with
 * failures and loading states going to resultData.
 */
package com.lorsano.app.ui.app.workplace_detail.cameras

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.camera.photos.EntityId
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.cameras.CamerasApiManager
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.services.cameras.model.CamerasLiveViewInfo
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import api.cameras.ApiCameraLiveViewInfo
import api.cameras.ApiCameraPhoto
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.common.resource.formatIsoDateTime
import extensions.hideLoading
import extensions.showLoading
import logging.ErrorLog
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import app.cameras.nav.SpeakerLogProps
import app.secure.storage.GartaTixStore
import app.network.ServerApi
import app.imaging.ImageStorage
import timber.log.Timber

class CamerasViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val camerasApiManager: CamerasApiManager,
    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    private val fileStorage: ImageStorage,
    private val secureDataSource: GartaTixStore,
    private val server: ServerApi,
) : BaseWorkplaceDetailViewModel() {

    val cameraGroupsData = MutableLiveData<List<EntityId>>()
    val cameraPhotosData = MutableLiveData<Pair<Int, List<Camera.CameraPhoto?>?>>()
    /**
     * Must be set before a group load, or reading it throws UninitializedPropertyAccessException;
     * it must also parse as an Int, since it is compared to camera identifiers with toInt().
     */
    lateinit var cameraFilter: String

    val groupsRefreshEvents = SingleLiveEvent<Unit>()
    val selectedCameraEvents = SingleLiveEvent<Camera>()

    /**
     * Random for each ViewModel instance and sent with the group load and every live view check.
     */
    val sessionId = UUID.randomUUID().toString()

    val liveViewInfoEvents = SingleLiveEvent<CamerasLiveViewInfo>()
    val navigationEvents = SingleLiveEvent<SpeakerLogProps>()
    val photoCountEvents = SingleLiveEvent<Int>()
    val messageEvents = SingleLiveEvent<String>()

    /**
     * Milliseconds, so one live view check every 30 seconds.
     */
    private val liveViewRefreshInterval = 30000L

    /**
     * Holds the single running refresh loop so that the next group load can cancel it.
     */
    private var liveViewJob: Job? = null

    override val settings: ServerApi
        get() = server

    override val preferences: GartaTixStore
        get() = secureDataSource

    /**
     * A getter, so each read calls both loaders again.
     */
    override val initialLoaders: List<Deferred<Unit>>
        get() = listOf(
            loadWorkplaceDetailAsync(),
            loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.CAMERAS)
        )

    /**
     * Each read starts a new async group load.
     */
    override val contentLoaders: List<Deferred<Unit>>
        get() = listOf(
            viewModelScope.async(dispatchers.network) {
                loadCamerasGroups()
            }
        )

    /**
     * Builds the row list in order. Example: a non-blank live view message, group A (a group,
     * cameras 1 and 2, filter "2") and an ungrouped set with camera 3 give [info, A, 1, 2, 3]; 2
     * is marked last, 3 is marked firstNotGrouped and last, and A is marked expanded.
     */
    private suspend fun loadCamerasGroups() {
        val result = camerasApiManager.loadCamerasGroups(
            workplaceId,
            dateFrom.formatIsoDateTime(),
            dateTo.formatIsoDateTime(),
            sessionId
        )
        if (result.dataState == ResourceStatus.Success) {
            val camerasGroups =
                result.data?.camerasGroups?.map { it.toDomain(server.baseUrl()) }
            val liveViewInfo = result.data?.liveViewInfo?.toDomain()
            val oldFilter = cameraFilter
            val toList = mutableListOf<EntityId>()
            if (liveViewInfo != null && !liveViewInfo.message.isNullOrBlank()) {
                toList.add(liveViewInfo)
            }
            camerasGroups?.forEach { group ->
                if (!group.cameras.isNullOrEmpty()) {
                    group.cameras.last().last = true
                }
                if (group.isGroup) {
                    toList.add(group)
                    val cameraWithFilter = group.cameras.find {
                        oldFilter != null && it.identifier == oldFilter.toInt()
                    }
                    // A group's cameras are listed only if it was already expanded or holds the
                    // filtered camera; the expanded flag is then stored on the group.
                    if (group.expanded || cameraWithFilter != null) {
                        group.expanded = true
                        toList.addAll(group.cameras)
                    }
                } else {
                    if (!group.cameras.isNullOrEmpty()) {
                        group.cameras.first().firstNotGrouped = true
                    }
                    toList.addAll(group.cameras)
                }
            }
            // Posted before any photos load, so the list appears first and cameras are updated as
            // their photos arrive.
            cameraGroupsData.postValue(toList)
            // Photos are fetched one camera at a time, each load suspending until it finishes.
            camerasGroups?.forEach { group ->
                group.cameras.forEach {
                    loadPhotosForCamera(it)
                }
            }
        } else {
            resultData.postValue(result)
        }
        // Runs on both success and failure, so a refresh loop always follows a group load.
        liveViewJob?.cancel()
        liveViewJob = viewModelScope.launch(dispatchers.network) { periodicUpdateLiveViewBox() }
    }

    /**
     * The photos are appended to the camera's list, so loading the same camera again adds to what
     * it already holds.
     */
    private suspend fun loadPhotosForCamera(camera: Camera) {
        val result = camerasApiManager.loadCameraPhotos(
            workplaceId,
            camera.identifier,
            dateFrom.formatIsoDateTime(),
            dateTo.formatIsoDateTime(),
            ""
        )
        if (result.dataState == ResourceStatus.Success) {
            // Photo URLs are built against the current server base URL.
            val photos = result.data?.map { photo -> photo.toDomain(server.baseUrl()) }
            if (photos != null) {
                camera.cameraPhotos += photos
                selectedCameraEvents.postValue(camera)
            }
        } else {
            resultData.postValue(result)
        }
    }

    /**
     * result lives outside the async block so that the completion handler can post it; if the
     * block ends before the call returns, null is posted.
     */
    fun loadCameraPhotos(cameraIndex: Int, cameraId: String) {
        var result: NetworkResult<List<ApiCameraPhoto?>?>? = null
        val asyncResult = viewModelScope.async(dispatchers.network) {
            result = camerasApiManager.loadCameraPhotos(
                workplaceId,
                cameraIndex,
                dateFrom.formatIsoDateTime(),
                dateTo.formatIsoDateTime(),
                cameraId
            )
            if (result?.dataState == ResourceStatus.Success) {
                cameraPhotosData.postValue(
                    Pair(cameraIndex, result?.data?.map { it?.toDomain(server.baseUrl()) } ?: emptyList())
                )
            } else {
                // Any non-success result goes to the result unchanged, including loading states.
                resultData.postValue(result)
            }
        }
        // Logs the failure and republishes the last result the photo load stored.
        asyncResult.invokeOnCompletion {
            ErrorLog.log(it)
            resultData.postValue(result)
        }
    }

    /**
     * Each check runs in its own viewModelScope async that the loop does not wait for, so a slow
     * check can overlap the next one, and cancelling liveViewJob does not cancel a check already
     * running. Cancellation surfaces at delay as a CancellationException, which the catch logs.
     */
    private suspend fun periodicUpdateLiveViewBox() {
        // Never set, the refresh runs until an exception ends it
        var stopped = false
        try {
            while (!stopped) {
                val asyncResult = viewModelScope.async(dispatchers.network) {
                    checkLiveViewBox()
                }
                // Failures of the periodic live view check are only logged.
                asyncResult.invokeOnCompletion { it?.let { e -> CamerasViewModelPeriodicUpdateLiveViewBoxErrorHandler.invoke(e) } }
                delay(liveViewRefreshInterval)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Success posts the server's info. Error posts an info built from the error message (or an
     * empty string) and 0, with a new random id each time. Any other state posts nothing.
     */
    private suspend fun checkLiveViewBox() {
        val result: NetworkResult<ApiCameraLiveViewInfo> = camerasApiManager.checkLiveView(workplaceId, sessionId)
        if (result.dataState == ResourceStatus.Success) {
            result.data?.toDomain()?.let {
                liveViewInfoEvents.postValue(it)
            }
        } else if (result.dataState == ResourceStatus.Error) {
            liveViewInfoEvents.postValue(
                CamerasLiveViewInfo(UUID.randomUUID().toString(), result.error?.message ?: "", 0)
            )
        }
    }

    /**
     * Asks the server for the live view of [camera]; the loading state stays until the answer.
     */
    fun requestCameraLiveView(camera: Camera) {
        // Loading is hidden on success, on error and on exception, but not for other result
        // states.
        resultData.showLoading()
        val asyncResult = viewModelScope.async(dispatchers.network) {
            val result = camerasApiManager.checkLiveView(workplaceId, sessionId, camera.cameraId)
            if (result.dataState == ResourceStatus.Success) {
                result.data?.toDomain()?.let {
                    liveViewInfoEvents.postValue(it)
                }
                // Posts the camera's identifier after a successful answer.
                photoCountEvents.postValue(camera.identifier)
                resultData.hideLoading()
            } else if (result.dataState == ResourceStatus.Error) {
                liveViewInfoEvents.postValue(
                    CamerasLiveViewInfo(UUID.randomUUID().toString(), result.error?.message ?: "", 0)
                )
                messageEvents.postValue(result.message)
                resultData.hideLoading()
            } else {
                // Other states, such as loading, go to the result without hiding the loading
                // indicator.
                resultData.postValue(result)
            }
        }
        // Exceptions are logged and clear the loading state.
        asyncResult.invokeOnCompletion {
            it?.let { e ->
                CamerasViewModelRequestCameraLiveViewErrorHandler.invoke(e)
                resultData.hideLoading()
            }
        }
    }

    /**
     * Logs the call to [speaker] on the server, then navigates to the call.
     */
    fun prepareLogging(speaker: Camera.Speaker) {
        // Navigation is posted whatever the result state; recordId is null when the result has no
        // data.
        resultData.showLoading()
        val asyncResult = viewModelScope.async(dispatchers.network) {
            val result = camerasApiManager.logCameraSpeakerCall(workplaceId, speaker.speakerId)
            navigationEvents.postValue(SpeakerLogProps(speaker, result.data?.recordId))
        }
        // Runs after success and after failure, so the loading state is always cleared.
        asyncResult.invokeOnCompletion {
            ErrorLog.log(it)
            resultData.hideLoading()
        }
    }
}
