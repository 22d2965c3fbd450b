/*
 * A base view model for a workplace's locks screen. It loads the locks overview and sends lock,
 * alarm-zone and guard change requests. A websocket pushes arming and lock change notices. Each
 * change request posts an immediate action result and marks its item as pending in pendingLockIds,
 * alarmZoneIds or isRequestPending. startRequestResultCheck then polls the request until it
 * reaches a final type and clears the pending mark through a callback. Socket reconnects are
 * limited by retryCount and driven by a CountDownTimer, and both are reset when CONNECTED arrives.
 */
package com.lorsano.app.ui.base

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.managers.locks.LocksApiManager
import com.lorsano.app.managers.login.LoginManager
import com.lorsano.app.services.locks.model.AlarmZoneType
import com.lorsano.app.services.locks.model.ResponseType
import com.lorsano.app.utils.SingleLiveEvent
import com.lorsano.app.websocket.WebSocketListener
import extensions.hideLoading
import extensions.showLoading
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import api.lock.ApiCheckLockResponse
import api.lock.LockChangeActionResult
import api.lock.LockCheckActionResult
import api.lock.LocksOverview
import logging.ErrorLog
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.api.model2.ApiWebsocketTicketResponse

/**
 * Subclasses supply the managers and the socket listener; workplaceId, resultData, dispatchers and
 * settings come from the base class.
 */
abstract class BaseLocksOverviewViewModel : BaseWorkplaceDetailViewModel() {

    abstract val loginManager: LoginManager
    abstract val locksApiManager: LocksApiManager
    abstract val webSocketListener: WebSocketListener

    /**
     * Stops setTimer from starting the timer twice. It is cleared when the timer finishes, when
     * the 30-second check finds the socket connected, and in resetTimer.
     */
    internal var isTimerRunning = false
    private var timer: CountDownTimer? = null
    /**
     * Incremented by every loadTicketAndConnectToSocket call. For example, the first connect sets
     * it to 1, and a CONNECTION_LOST then reconnects because 1 <= 1, which raises it to 2. Further
     * losses before CONNECTED (which resets it to 0) are ignored.
     */
    private var retryCount = 0
    /**
     * Holds the running event collector, so a reconnect can cancel the old collector before
     * starting a new one.
     */
    private var socketJob: Job? = null
    /**
     * True while a guard or alarm-zone change has been accepted and is still awaiting its final
     * result.
     */
    var isRequestPending = false

    val actionResultEvent = SingleLiveEvent<LockChangeActionResult>()
    val requestErrorEvent = SingleLiveEvent<LockCheckActionResult>()
    val locksOverview = MutableLiveData<LocksOverview?>()
    val armingChangedEvent = SingleLiveEvent<Boolean?>()

    /**
     * When this elapses, withTimeout throws TimeoutCancellationException, which the catch below
     * turns into an ERROR result.
     */
    private val requestTimeoutMs = 1000L * 60 * 5 // 5 minutes
    private val timerTickThresholdMs = 1000L * 30 // 30 seconds
    private val timerDurationMs = 1000L * 90 // 90 seconds

    /**
     * Lock ids with a request in flight. remove drops only one occurrence, so triggering the same
     * lock twice leaves one entry until both requests complete.
     */
    var pendingLockIds: MutableList<String> = mutableListOf()
    val alarmZoneIds = ArrayList<String>()

    // Polls the request result until a final response arrives or the timeout elapses
    private suspend fun startRequestResultCheck(
        requestId: String,
        onCompleted: () -> Unit
    ) {
        // Set once onCompleted has run, so the loop exits after the next check.
        var completed = false
        try {
            withTimeout(requestTimeoutMs) {
                if (completed) return@withTimeout
                var resultResponse = locksApiManager.checkRequestResult(requestId)

                while (true) {
                    // Any non-UNKNOWN type counts as final, and so does null data, because
                    // null?.type is not UNKNOWN.
                    if (resultResponse.dataState == ResourceStatus.Success) {
                        val result = resultResponse.data
                        if (result?.type != ResponseType.UNKNOWN) {
                            requestErrorEvent.postValue(LockCheckActionResult(
                                result?.type,
                                result?.message
                            ))
                            onCompleted.invoke()
                            completed = true
                        }
                        // Waits five seconds between polls, and also before returning after a
                        // final result.
                        delay(5000L)
                    } else {
                        // A failed poll is forwarded to resultData, and the next poll follows
                        // without a delay.
                        resultData.postValue(resultResponse)
                    }
                    if (completed) return@withTimeout
                    resultResponse = locksApiManager.checkRequestResult(requestId)
                }
            }
        } catch (exception: Exception) {
            // Runs on timeout or any failure, cancellation included, so the caller's pending state
            // is still cleared.
            onCompleted.invoke()
            ErrorLog.log(exception)
            requestErrorEvent.postValue(LockCheckActionResult(ResponseType.ERROR))
        }
    }

    /**
     * runCatching swallows a failed load, and invokeOnCompletion has already logged it, so
     * hideLoading always runs.
     */
    fun loadLocksOverview(showLoading: Boolean) {
        viewModelScope.launch(dispatchers.io) {
            resultData.showLoading()
            loadLocksOverviewAsync(showLoading).apply {
                invokeOnCompletion { throwable -> ErrorLog.log(throwable) }
            }.let { runCatching { it.await() } }
            resultData.hideLoading()
        }
    }

    /**
     * Posts the domain overview on success and null otherwise. It returns the Deferred so callers
     * can await the refresh.
     */
    fun loadLocksOverviewAsync(showLoading: Boolean): Deferred<Unit> {
        return viewModelScope.async(dispatchers.io) {
            locksApiManager.loadLocksOverview(workplaceId, showLoading).run {
                locksOverview.postValue(if (dataState == ResourceStatus.Success) {
                    data?.toDomain()
                } else {
                    null
                })
            }
        }
    }

    /**
     * Undoes what changeGuardState adds by removing every security-alarm zone id. It does nothing
     * when the overview has no alarm zones.
     */
    fun updateAlarmZoneIds() {
        if (!locksOverview.value?.alarmZones.isNullOrEmpty()) {
            alarmZoneIds.removeAll(getSecurityAlarmZoneIds().orEmpty())
        }
    }

    fun loadTicketAndConnectToSocket() {
        retryCount++
        viewModelScope.launch(dispatchers.io) {
            // Keeps the latest ticket response so the completion handler can post it.
            var result = NetworkResult<ApiWebsocketTicketResponse>(ResourceStatus.Loading)
            viewModelScope.async(dispatchers.io) {
                result = loginManager.loadWebsocketTicket()
                if (result.dataState == ResourceStatus.Success) {
                    val ticket = result.data?.ticket
                    // A missing or empty ticket skips connecting, but the completion handler still
                    // posts the successful result.
                    if (ticket.isNullOrEmpty()) return@async
                    // With workplaceId 42 and ticket abc, this yields baseUrl +
                    // "arming/42/?ticket=abc".
                    val url = settings.baseUrl() + "arming/${workplaceId}/?ticket=${ticket}"
                    webSocketListener.connectWebSocket(url)
                    socketJob?.cancel()
                    socketJob = viewModelScope.launch(dispatchers.io) { connectToSocket() }
                } else resultData.postValue(result)
            }.invokeOnCompletion { throwable ->
                ErrorLog.log(throwable)
                resultData.postValue(result)
            }
        }
    }

    /**
     * Messages are matched exactly, except that any message containing the LOCK_CHANGED value is
     * treated as LOCK_CHANGED. Unmatched messages are ignored, and the armingChangedEvent value
     * distinguishes arming changes (true) from lock changes (false).
     */
    private suspend fun connectToSocket() {
        webSocketListener.eventsFlow
            .collect { message ->
                val messageType = if (message?.contains(MessageType.LOCK_CHANGED.value) == true) {
                    MessageType.LOCK_CHANGED.value
                } else message
                when (messageType) {
                    MessageType.CONNECTION_LOST.value -> {
                        if (retryCount <= 1) {
                            loadTicketAndConnectToSocket()
                            // CountDownTimer posts through a Handler, so it is created and started
                            // on the main thread.
                            viewModelScope.launch(dispatchers.main) { setTimer() }
                        }
                    }
                    MessageType.CONNECTED.value -> resetTimer()
                    MessageType.ARMING_CHANGED.value -> armingChangedEvent.postValue(true)
                    MessageType.LOCK_CHANGED.value -> armingChangedEvent.postValue(false)
                }
            }
    }

    /**
     * Builds the timer only once per reset: it runs for 90 seconds with 1 ms ticks. At 30 seconds
     * remaining, it retries if the socket is disconnected and stops otherwise; at the end, it
     * retries if still disconnected.
     */
    private fun setTimer() {
        if (timer == null) {
            timer = object : CountDownTimer(timerDurationMs, 1) {
                override fun onTick(millisUntilFinished: Long) {
                    // Acts only on the tick whose remaining time equals the threshold exactly.
                    if (millisUntilFinished == timerTickThresholdMs) {
                        if (!webSocketListener.connected) {
                            loadTicketAndConnectToSocket()
                        } else {
                            isTimerRunning = false
                            this.cancel()
                        }
                    }
                }

                override fun onFinish() {
                    if (!webSocketListener.connected) {
                        loadTicketAndConnectToSocket()
                    }
                    isTimerRunning = false
                    this.cancel()
                }
            }
        }
        if (!isTimerRunning) {
            timer?.start()
            isTimerRunning = true
        }
    }

    /**
     * The lock becomes pending only after the trigger call succeeds; a failure posts ERROR and
     * removes the id.
     */
    fun lockTrigger(itemType: Int, lockId: String) {
        var checkLockResponse = NetworkResult<ApiCheckLockResponse>(ResourceStatus.Loading)
        viewModelScope.async(dispatchers.io) {
            checkLockResponse = locksApiManager.lockTrigger(workplaceId, lockId, itemType)
            if (checkLockResponse.dataState != ResourceStatus.Success) {
                pendingLockIds.remove(lockId)
                actionResultEvent.postValue(LockChangeActionResult(ResponseType.ERROR))
                return@async
            }
            val result = checkLockResponse.data
            pendingLockIds.add(lockId)
            actionResultEvent.postValue(LockChangeActionResult(
                result?.result?.type,
                result?.result?.message
            ))
            val requestId = result?.requestId ?: return@async

            startRequestResultCheck(requestId) {
                pendingLockIds.remove(lockId)
            }
        }.invokeOnCompletion { throwable ->
            ErrorLog.log(throwable)
            // Runs after the coroutine ends however it ended, and posts the last trigger response
            // to resultData.
            resultData.postValue(checkLockResponse)
        }
    }

    fun resetTimer() {
        if (isTimerRunning) {
            isTimerRunning = false
            timer?.cancel()
        }
        retryCount = 0
        // Dropping the timer makes the next setTimer build a fresh one.
        timer = null
    }

    /**
     * Same flow as lockTrigger, but it tracks the zone in alarmZoneIds and also sets
     * isRequestPending.
     */
    fun changeAlarmZoneState(alarmId: String, state: Boolean) {
        var checkLockResponse = NetworkResult<ApiCheckLockResponse>(ResourceStatus.Loading)
        viewModelScope.async(dispatchers.io) {
            checkLockResponse = locksApiManager.changeAlarmState(alarmId, state)
            if (checkLockResponse.dataState != ResourceStatus.Success) {
                isRequestPending = false
                alarmZoneIds.remove(alarmId)
                actionResultEvent.postValue(LockChangeActionResult(ResponseType.ERROR))
                return@async
            }
            isRequestPending = true
            alarmZoneIds.add(alarmId)
            val result = checkLockResponse.data

            actionResultEvent.postValue(LockChangeActionResult(
                result?.result?.type,
                result?.result?.message
            ))

            val requestId = result?.requestId ?: return@async

            startRequestResultCheck(requestId) {
                isRequestPending = false
                alarmZoneIds.remove(alarmId)
            }
        }.invokeOnCompletion { throwable ->
            ErrorLog.log(throwable)
            resultData.postValue(checkLockResponse)
        }
    }

    /**
     * A guard change marks every security-alarm zone as pending. Both failure and completion
     * remove those zones again through updateAlarmZoneIds.
     */
    fun changeGuardState(state: Boolean) {
        var checkLockResponse = NetworkResult<ApiCheckLockResponse>(ResourceStatus.Loading)
        viewModelScope.async(dispatchers.io) {
            checkLockResponse = locksApiManager.changeGuardState(workplaceId, state)
            if (checkLockResponse.dataState != ResourceStatus.Success) {
                isRequestPending = false
                updateAlarmZoneIds()
                actionResultEvent.postValue(LockChangeActionResult(ResponseType.ERROR))
                return@async
            }
            isRequestPending = true

            if (!locksOverview.value?.alarmZones.isNullOrEmpty()) {
                alarmZoneIds.addAll(getSecurityAlarmZoneIds().orEmpty())
            }

            val result = checkLockResponse.data

            actionResultEvent.postValue(LockChangeActionResult(
                result?.result?.type,
                result?.result?.message
            ))

            val requestId = result?.requestId ?: return@async

            startRequestResultCheck(requestId) {
                isRequestPending = false
                updateAlarmZoneIds()
            }
        }.invokeOnCompletion { throwable ->
            ErrorLog.log(throwable)
            resultData.postValue(checkLockResponse)
        }
    }

    /**
     * Returns null when the overview or its zone list is null. Otherwise it returns the sorted ids
     * of security-alarm zones, for example "b", "a" gives "a", "b".
     */
    fun getSecurityAlarmZoneIds(): List<String>? {
        val ids = locksOverview.value?.alarmZones?.filter {
            it.type == AlarmZoneType.SECURITY_ALARM
        }?.map { it.id }?.sorted() ?: return null
        return ids
    }
}
