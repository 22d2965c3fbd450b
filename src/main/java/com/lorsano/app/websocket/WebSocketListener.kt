/*
 * Bridges an OkHttp WebSocket to a Kotlin shared flow: received text and connection-state markers
 * from MessageType are emitted to eventsFlow on the main dispatcher. connectWebSocket must be
 * called first; OkHttp then drives onOpen, onMessage and onFailure, which update socket, connected
 * and retryCount.
 */
package com.lorsano.app.websocket

import logging.ErrorLog
import com.lorsano.app.ui.base.MessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket

class WebSocketListener : okhttp3.WebSocketListener() {

    private val tag = WebSocketListener::class.java.simpleName

    /**
     * With no replay or buffer, a value emitted while nothing collects is dropped, and each emit
     * waits for the active collectors, so callbacks launch emission in a coroutine.
     */
    private val events: MutableSharedFlow<String?> = MutableSharedFlow()
    val eventsFlow = events.asSharedFlow()

    var socket: WebSocket? = null

    /**
     * Reset only in onOpen; onFailure increments it. Example: open gives 0, a failure gives 1 and
     * emits CONNECTION_LOST, a second failure gives 2 and stays silent.
     */
    var retryCount = 0

    var failing = false

    var connected: Boolean = false

    /** Opens the socket at [url]; the events arrive through this listener. */
    fun connectWebSocket(url: String) {
        socket = OkHttpClient().newWebSocket(Request.Builder().url(url).build(), this)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        ErrorLog.tag(tag).log(text)
        CoroutineScope( Dispatchers.Main ).launch {
            try {
                events.emit(text)
            } catch (e: Exception) {
                events.emit(null)
            }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        retryCount = 0
        connected = true
        CoroutineScope( Dispatchers.Main ).launch {
            events.emit(MessageType.CONNECTED.value)
        }
        ErrorLog.tag(tag).log( "connected")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        ErrorLog.tag(tag).logError(t)
        failing = true
        socket?.close(1000, "Close by client")
        connected = false
        socket = null
        // failing was just set to true, so this branch always runs and retryCount is not reset
        // here.
        if (failing) {
            failing = false
        } else {
            retryCount = 0
        }
        retryCount++
        // Only the first failure in a row reports the lost connection
        if (retryCount == 1)
            CoroutineScope(Dispatchers.Main).launch {
                events.emit(MessageType.CONNECTION_LOST.value)
            }
    }
}
