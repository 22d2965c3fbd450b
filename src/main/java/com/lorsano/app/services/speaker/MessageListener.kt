/*
 * Reacts to each reply on the socket's "message" event, reading the first event argument as the
 * server's status. "ok" marks the speaker service connected and informs its listener; any other
 * reply except "disconnect" closes the connection and reports an error.
 */
package com.lorsano.app.services.speaker

import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.services.speaker.SpeakerService.ConnectionState
import io.socket.emitter.Emitter

class MessageListener(val speakerService: SpeakerService) : Emitter.Listener {
    private companion object {
        private val NO_CODE: Int = 0
    }

    override fun call(vararg args: Any?) {
        speakerService.apply {
            when (args[NO_CODE]!!.toString().lowercase()) {
                "disconnect" -> {

                }
                "ok" -> {
                    connectionState = ConnectionState.CONNECTED
                    if (connectionState == ConnectionState.CONNECTION_IN_PROGRESS) {
                        listener?.onRegistering()
                    } else {
                        listener?.onRegistered()
                    }
                }
                else -> {
                    // Only this exact reply, compared after lower-casing, counts as busy; every
                    // other text is a general speaker error.
                    val errorCode = if (args[NO_CODE].toString().lowercase() == "sorry, another user speaking") {
                        Camera.Speaker.Error.SPEAKER_IS_BUSY
                    } else {
                        Camera.Speaker.Error.SPEAKER_ERROR
                    }
                    disconnect()
                    listener?.onCallError(errorCode)
                }
            }
        }
    }
}
