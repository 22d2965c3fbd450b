/*
 * Handles the socket's disconnect event by stopping any recording and dropping the service's
 * socket, so the next connect builds a fresh one.
 */
package com.lorsano.app.services.speaker

import io.socket.emitter.Emitter

class DisconnectListener(
    private val speakerService: SpeakerService
) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        speakerService.apply {
            if (recording) {
                stopRecording()
            }
            socket?.let {
                it.disconnect()
            }
            socket = null
        }
    }
}
