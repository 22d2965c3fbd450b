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
import common.Resource
import app.common.resource.ResourceStatus
import common.formatIsoDateTime
import java.util.UUID
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import app.cameras.nav.SpeakerLogProps
import app.secure.storage.GartaTixStore
import app.network.ServerApi
import app.imaging.ImageStorage
import timber.log.Timber

/**
 * Camera screen view model; groups load as content, photos load per camera, and a live view box
 * refreshes periodically.
 */
class CamerasViewModel(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    private val camerasApiManager: CamerasApiManager,
    private val workplacesApiManager: WorkplacesApiManager,
    private val datePickerApiManager: DatePickerApiManager,
    private val fileStorage: ImageStorage,
    private val secureDataSource: GartaTixStore,
    private val server: ServerApi,
) : BaseWorkplaceDetailViewModel() {

    val cameraGroupsData = MutableLiveData<List<EntityId>>()
    /**
     * Pairs an Int with the photo list; list and items may be null.
     */
    val cameraPhotosData = MutableLiveData<Pair<Int, List<Camera.CameraPhoto?>?>>()
    /**
     * Must be assigned before it is read, or an exception is thrown.
     */
    lateinit var cameraFilter: String

    val groupsRefreshEvents = SingleLiveEvent<Unit>()
    val selectedCameraEvents = SingleLiveEvent<Camera>()

    /**
     * Random per view model instance, so each screen has its own session id.
     */
    val sessionId = UUID.randomUUID().toString()

    val liveViewInfoEvents = SingleLiveEvent<CamerasLiveViewInfo>()
    val navigationEvents = SingleLiveEvent<SpeakerLogProps>()
    val photoCountEvents = SingleLiveEvent<Int>()
    val messageEvents = SingleLiveEvent<String>()

    /**
     * Thirty seconds between live view refreshes, in milliseconds.
     */
    private val liveViewRefreshInterval = 30000L

    override fun getSettings() = server

    override fun getDispatchers() = dispatchers

    override fun getPreferences() = secureDataSource

    override fun getWorkplacesApiManager() = workplacesApiManager

    override fun getDatePickerApiManager() = datePickerApiManager

    /**
     * Camera groups are not here; they load with the content loaders after these.
     */
    override fun getInitialLoaders(): List<Deferred<Unit>> = listOf(
        loadWorkplaceDetailAsync(),
        loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.CAMERAS)
    )

    override fun getContentLoaders(): List<Deferred<Unit>> = listOf(
        viewModelScope.async(dispatchers.network) {
            loadCamerasGroupsAsync()
        }
    )

    /**
     * Photos are appended to those already on the camera, so calling twice for the same range adds
     * duplicates.
     */
    private suspend fun loadPhotosForCamera(camera: Camera) {
        val result = camerasApiManager.loadCameraPhotos(
            workplaceId = workplaceId,
            camera.identifier,
            dateFrom = dateFrom.formatIsoDateTime(),
            dateTo = dateTo.formatIsoDateTime(),
            text = ""
        )
        if (result.status == ResourceStatus.Success) {
            // Photo URLs are built against the current server base URL; null items stay null.
            val photos = result.data?.map { photo -> photo?.toDomain(server.baseUrl()) }
            if (photos != null) {
                camera.cameraPhotos.addAll(photos)
                selectedCameraEvents.value = camera
            }
        } else {
            // A failed load is passed on as a network result instead of updating the camera.
            networkResultEvents.value = result
        }
    }

    private suspend fun periodicUpdateLiveViewBox() {
        var result: Resource<*>? = null
        // Never set, the refresh runs until an exception ends it
        var stopped = false
        try {
            while (!stopped) {
                // Each round starts a new load without waiting for the previous one, so slow loads
                // can overlap.
                val asyncResult = viewModelScope.async(dispatchers.network) {
                    result = loadLiveViewPhotoAsync()
                }
                asyncResult.invokeOnCompletion { }
                // The delay is a suspension point, so cancelling the scope ends the loop here and
                // the exception is logged.
                delay(liveViewRefreshInterval)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
