/*
 * Drives a tour detail screen: it loads a tour definition or a tour detail through the API manager
 * and publishes the result through detailLiveData and the one-shot events. When the detail request
 * fails, it falls back to the tour detail held in the secure store. On that fallback,
 * reloadOfflineContent merges saved checkpoint visits into the stored detail, recomputes which
 * checkpoint is next, writes the detail back and posts it. Set definitionId or tourId before
 * calling the matching load, because each coroutine reads that property when it runs.
 */
package com.lorsano.app.ui.app.security_tours.detail

import android.app.Application
import androidx.activity.M0
import androidx.activity.j_2
import androidx.activity.R
import androidx.activity.l0
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.security_tours.FensaTixApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.security_tours.model.ApiGartaTixDetail
import com.lorsano.app.services.security_tours.model.GartaTixDetail
import com.lorsano.app.ui.base.BaseFensaTixViewModel
import com.lorsano.app.utils.SingleLiveEvent
import extensions.hideLoading
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLog
import app.network.ServerApi
import org.threeten.bp.format.DateTimeFormatter
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.common.resource.parseIsoDateTimeMicros
import app.secure.storage.GartaTixStore
import java.util.Locale

/**
 * The preferences and settings overrides hand the secure store and the server API to the base
 * class.
 */
internal class GartaTixDetailViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val secureDataSource: GartaTixStore,
    override val fensaTixApiManager: FensaTixApiManager,
    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    private val server: ServerApi,
    private val application: Application,
) : BaseFensaTixViewModel() {
    override val preferences: GartaTixStore get() = secureDataSource
    override val settings: ServerApi get() = server
    /**
     * Receives null when a successful definition or detail response carries no data.
     */
    val detailLiveData: MutableLiveData<GartaTixDetail?> = MutableLiveData()
    /**
     * Fired by assigning null on the main dispatcher whenever offline content or the offline error
     * is shown.
     */
    val offlineEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val loadedEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * These are getters, so every read of initialLoaders builds a new list and calls
     * loadFensaTixIBeaconsAsync again.
     */
    override val contentLoaders: List<Deferred<Any>> get() = emptyList()
    override val initialLoaders: List<Deferred<Any>> get() = listOf(loadFensaTixIBeaconsAsync())

    var definitionId: String = ""

    /**
     * Must match the stored detail's tourId, or reloadOfflineContent shows the load error instead
     * of offline data.
     */
    var tourId: String = ""
    /**
     * Set only after a successful detail load whose stored copy has a tourId; nothing here resets
     * it.
     */
    var tourLoaded = false

    /**
     * Called from the Failure branch of loadGartaTixDetail, so it can run inside that coroutine;
     * UI work is launched separately on the main dispatcher.
     */
    fun reloadOfflineContent() {
        viewModelScope.launch(dispatchers.main) {
            offlineEvent.value = null
        }
        // A missing stored detail gives a null tourId, which never equals the String tourId, so
        // the method returns before the !! below is reached.
        val detailClone = secureDataSource.getTourDetail()
        if (tourId != detailClone?.tourId) {
            viewModelScope.launch(dispatchers.main) {
                showLoadError()
            }
            return
        }

        val checkpointList = detailClone!!.checkpoints
        val saved = secureDataSource.getSavedCheckpointVisits()
        // A saved visit updates a checkpoint when the saved visit is newer and the two share a
        // non-blank rfid or ibeaconId. Because visitedAt is rewritten, later matches compare
        // against the new time. For example, a checkpoint at 10:00 with saved visits at 10:05 then
        // 10:02 ends at 10:05.
        for (c in checkpointList) {
            for (s in saved) {
                val sDatetime = s.datetime?.parseIsoDateTimeMicros()
                val cDatetime = c.visitedAt?.parseIsoDateTimeMicros()
                if ((sDatetime != null && cDatetime == null) || (sDatetime != null && sDatetime.isAfter(cDatetime))) {
                    // 1. has rfid and the same as some of saved rfid visits
                    // OR
                    // 2. has ibeacon_id and the same as some of saved ibeacon_id visits
                    if (((!s.rfid.isNullOrBlank() && !c.rfid.isNullOrBlank()) && s.rfid == c.rfid)
                        || (!s.ibeaconId.isNullOrBlank() && !c.ibeaconId.isNullOrBlank()) && s.ibeaconId == c.ibeaconId
                    ) {
                        c.visitedAt = s.datetime
                        // Shows the saved time as 24-hour hours and minutes, e.g. 14:07.
                        c.visitedAtPretty = DateTimeFormatter.ofPattern("HH:mm", Locale.US)
                            .format(s.datetime.parseIsoDateTimeMicros())
                        c.offlineUpdated = true
                        c.isNext = false // reset default as we know that there is a visit to the check point
                    }
                }
            }
        }

        // mark the first unvisited checkpoint as next
        checkpointList.firstOrNull { it.visitedAt.isNullOrBlank() }?.let { nextCheckpoint ->
            nextCheckpoint.isNext = true
        } ?: checkpointList.takeIf { it.isNotEmpty() }?.run {
            // if all checkpoints were visited then mark the last one as next
            checkpointList.last().isNext = true

            // look for a checkpoint visited after the last one
            val lastVisitedAt = checkpointList.last().visitedAt?.parseIsoDateTimeMicros()
            // Reached only when every checkpoint has a non-blank visitedAt, since the let above
            // returns Unit; an empty list marks nothing. If the last checkpoint was visited at
            // 10:00 and another at 10:10, the user is told to continue to the last one and it
            // stays next.
            val offlineAttemptToFinish = checkpointList.find {
                it.visitedAt?.parseIsoDateTimeMicros()?.isAfter(lastVisitedAt) ?: false
            }

            if (offlineAttemptToFinish != null) {
                viewModelScope.launch(dispatchers.main) {
                    j_2.N(
                        application,
                        application.getString(com.lorsano.app.standalone.R.string.security_tours_offline_finished_but_continue_to_last),
                        null
                    )
                }
            } else {
                viewModelScope.launch(dispatchers.main) {
                    j_2.N(
                        application,
                        application.getString(com.lorsano.app.standalone.R.string.security_tours_offline_finished),
                        null
                    )
                }
                // With no newer visit, the tour counts as finished offline and no checkpoint is
                // left as next.
                checkpointList.last().isNext = false
            }
        }

        // Writes the merged detail back so later reads keep the offline updates, which carry
        // offlineUpdated = true.
        secureDataSource.setTourDetail(detailClone)

        // postValue is used because this can run off the main thread.
        detailLiveData.postValue(detailClone)
    }

    private fun showLoadError() {
        // Both callers invoke this on the main dispatcher; the first branch shows the offline
        // failure title and text.
        if (application.l0()) {
            application.run {
                j_2.L(
                    this,
                    getString(com.lorsano.app.standalone.R.string.dialog_request_failed_offline_title),
                    getString(com.lorsano.app.standalone.R.string.dialog_request_failed_offline_text),
                    null,
                    true
                )
            }
        } else {
            application.R()?.M0()
        }
    }

    /**
     * The response is held in an ObjectRef and is not stored; other states, such as loading, are
     * posted unchanged.
     */
    fun loadGartaTixDefinition(): Deferred<Unit> {
        val definitionResource = Ref.ObjectRef<NetworkResult<ApiGartaTixDetail>>()
        val asyncResult = viewModelScope.async {
            definitionResource.element =
                fensaTixApiManager.loadGartaTixDefinition(
                    definitionId
                )
            when (definitionResource.element.dataState) {
                ResourceStatus.Success -> {
                    detailLiveData.postValue(definitionResource.element.data?.toGartaTixDetail())
                    withContext(dispatchers.main) {
                        loadedEvent.value = null
                    }
                    loadingResult.postValue(definitionResource.element)
                }
                ResourceStatus.Failure -> {
                    withContext(dispatchers.main) {
                        showLoadError()
                        offlineEvent.value = null
                    }
                    loadingResult.hideLoading()
                }
                else -> {
                    loadingResult.postValue(definitionResource.element)
                }
            }
        }
        // Receives the completion cause, which is null on normal completion, and passes it to
        // ErrorLog.log.
        asyncResult.invokeOnCompletion { ErrorLog.log(it) }
        return asyncResult
    }

    fun loadGartaTixDetail(): Deferred<Unit> {
        val detailResource = Ref.ObjectRef<NetworkResult<ApiGartaTixDetail>>()
        val asyncResult = viewModelScope.async {
            detailResource.element =
                fensaTixApiManager.loadGartaTixDetail(
                    tourId
                )
            when (detailResource.element.dataState) {
                ResourceStatus.Success -> {
                    val detail = detailResource.element.data?.toGartaTixDetail()
                    if (detail != null) {
                        // Clears the stored detail and selection before saving the new one, then
                        // posts what getTourDetail returns, the same source reloadOfflineContent
                        // reads.
                        secureDataSource.setTourDetail(null)
                        secureDataSource.run {
                            clearSelection()
                            setTourDetail(detail)
                        }
                        val detailClone = secureDataSource.getTourDetail()
                        detailLiveData.postValue(detailClone)
                        if (detailClone?.tourId != null) {
                            tourLoaded = true
                        }
                    }
                    // Fired on success even when the response data was null.
                    withContext(dispatchers.main) {
                        loadedEvent.value = null
                    }
                    loadingResult.postValue(detailResource.element)
                }
                ResourceStatus.Failure -> {
                    // Falls back to the stored detail; offlineEvent is fired inside
                    // reloadOfflineContent rather than here.
                    reloadOfflineContent()
                    loadingResult.hideLoading()
                }
                else -> {
                    // still loading
                }
            }
        }
        asyncResult.invokeOnCompletion { ErrorLog.log(it) }
        return asyncResult
    }
}
