/*
 * Once the socket connects, sends the record id to the server as a "record_id=<id>" message; a
 * null id sends nothing.
 */
package com.lorsano.app.services.speaker

import io.socket.emitter.Emitter

class RecordIdListener(val recordId: String?, val speakerService: SpeakerService) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        speakerService.apply {
            recordId?.let { recordId ->
                socket?.emit("message", "record_id=$recordId")
            }
        }
    }
}
