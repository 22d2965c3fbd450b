/*
 * Loads a workplace's camera options, filtered by the current search query, for the camera
 * selector sheet. Each success maps the API items to domain CameraOption and posts them to
 * cameras. Any other status posts the whole response to loadingResult.
 */
package com.lorsano.app.ui.app.workplace_detail.records.camera_selector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.cameras.CamerasApiManager
import api.cameras.ApiCameraOption
import api.cameras.CameraOption
import com.lorsano.app.ui.base.BaseSearchViewModel
import app.common.resource.ResourceStatus
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class CameraSelectorBottomViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val camerasApiManager: CamerasApiManager
) : BaseSearchViewModel() {

    /**
     * Set by the fragment in onCreate. It must be set before dataSources is read.
     */
    var workplaceId: String = ""
    val cameras = MutableLiveData<List<CameraOption>?>()

    /**
     * This is a getter, so each read starts a new async job on the network dispatcher using the
     * workplaceId and searchQuery current at that moment.
     */
    override val dataSources: List<Deferred<Unit>>
        get() = listOf(
            viewModelScope.async(dispatchers.network) {
                val camerasListResponse = camerasApiManager.loadCamerasList(workplaceId, searchQuery)
                when {
                    camerasListResponse.dataState == ResourceStatus.Success -> {
                        @Suppress("UNCHECKED_CAST")
                        cameras.postValue((camerasListResponse.data as List<ApiCameraOption>?)?.map { it.toDomain() })
                    }
                    else -> loadingResult.postValue(camerasListResponse)
                }
            }
        )
}
