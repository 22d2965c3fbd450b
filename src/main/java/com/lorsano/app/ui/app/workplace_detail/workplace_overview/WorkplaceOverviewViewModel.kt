/*
 * Backs the workplace overview screen on top of the shared locks overview base. The constructor's
 * dependencies are exposed through the base class's overridden properties. Its content loaders
 * request the workplace detail, the locks overview, the camera groups and the tags, and publish
 * the last two through LiveData. Camera groups are flattened into display rows with position
 * flags. Tag edits send the checked tags to the server, and the server's response replaces the
 * published tags.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.locks.LocksApiManager
import com.lorsano.app.managers.login.LoginManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.ui.base.BaseLocksOverviewViewModel
import com.lorsano.app.websocket.WebSocketListener
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.camera.photos.EntityId
import logging.ErrorLog
import app.network.ServerApi
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import app.vehicle.UpdateApiWorkplaceTagsRequest
import app.vehicle.WorkplaceTags
import app.vehicle.WorkplaceTags2

class WorkplaceOverviewViewModel(
    secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val datePickerApiManager: DatePickerApiManager,
    override val locksApiManager: LocksApiManager,
    override val loginManager: LoginManager,
    override val workplacesApiManager: WorkplacesApiManager,
    server: ServerApi,
    socketListener: WebSocketListener
) : BaseLocksOverviewViewModel() {

    /**
     * The base class reads its storage, server and socket dependencies through these overrides, so
     * each one just hands on a constructor argument.
     */
    override val preferences: GartaTixStore = secureDataSource

    override val settings: ServerApi = server

    override val webSocketListener: WebSocketListener = socketListener

    /**
     * Holds null when loading or updating the tags did not succeed, which is distinct from a
     * loaded but empty tag set.
     */
    private val _tags = MutableLiveData<WorkplaceTags?>()
    val tags: LiveData<WorkplaceTags?> get() = _tags

    /**
     * Holds null when the request fails, and an empty list when it succeeds with no groups.
     */
    private val _cameraGroups = MutableLiveData<List<EntityId>?>()
    val cameraGroups: LiveData<List<EntityId>?> get() = _cameraGroups

    // a pending lock action, cleared by ResetLockActionLambda
    val lockAction = MutableLiveData<Boolean?>()
    /**
     * Uses setValue, so LiveData requires this to be called on the main thread.
     */
    fun setLockAction(action: Boolean) { lockAction.value = action }

    override val initialLoaders: List<Deferred<Any>>
        get() = listOf()

    /**
     * The getter builds new Deferreds on every read, and async starts them at once by default, so
     * each read issues all four requests again.
     */
    override val contentLoaders: List<Deferred<Any>>
        get() = listOf(
            loadWorkplaceDetailAsync(),
            loadLocksOverviewAsync(false),
            viewModelScope.async(dispatchers.network) {
                val result = workplacesApiManager.loadWorkplaceCamerasGroups(workplaceId)
                if (result.dataState == ResourceStatus.Success) {
                    val groups = result.data?.toDomain(settings.baseUrl())
                    // Flatten into list rows: a group row is followed by its cameras only when expanded,
                    // cameras outside a group are listed directly.
                    val all = mutableListOf<EntityId>()
                    if (groups != null) {
                        for (group in groups) {
                            // toMutableList copies only the list, so the flags set below change
                            // the camera objects that the group itself holds.
                            val cameras = group.cameras.toMutableList()
                            if (cameras.isNotEmpty()) {
                                // For a group with cameras A, B and C, only C is marked last. When
                                // expanded, the rows are group, A, B, C; when collapsed, only the
                                // group row appears.
                                cameras.last().last = true
                            }
                            if (group.isGroup) {
                                all.add(group)
                                if (group.expanded) {
                                    all.addAll(cameras)
                                }
                            } else {
                                // Entries that are not groups never add a header row. Their
                                // cameras are always listed, and the first is flagged so the list
                                // can mark where ungrouped cameras start.
                                if (cameras.isNotEmpty()) {
                                    cameras.first().firstNotGrouped = true
                                }
                                all.addAll(cameras)
                            }
                        }
                    }
                    _cameraGroups.postValue(all)
                } else {
                    _cameraGroups.postValue(null)
                }
            },
            viewModelScope.async(dispatchers.network) {
                val result = workplacesApiManager.loadWorkplaceTags(workplaceId)
                if (result.dataState == ResourceStatus.Success) {
                    _tags.postValue(result.data?.toDetail())
                } else {
                    _tags.postValue(null)
                }
            }
        )

    /**
     * The request carries the full list of checked tags, and the response data, not the local
     * list, becomes the new tags value. The workplace detail must already be loaded, because the
     * id is force-unwrapped inside the coroutine.
     */
    fun toggleWorkplaceTagState(checkedTags: List<WorkplaceTags2.Tag2>) {
        var objectValue: NetworkResult<WorkplaceTags2>? = null
        val asyncResult = viewModelScope.async(dispatchers.network) {
            val workplaceId = workplaceDetail.value?.id
            objectValue = workplacesApiManager.updateWorkplaceTags(
                workplaceId!!,
                UpdateApiWorkplaceTagsRequest(checkedTags)
            )

            if (objectValue?.dataState == ResourceStatus.Success) {
                _tags.postValue(objectValue?.data?.toDetail())
            } else {
                _tags.postValue(null)
            }
        }
        // Failures of the tag update are only logged.
        asyncResult.invokeOnCompletion { throwable ->
            ErrorLog.log(throwable)
        }
    }
}
