/*
 * Bound service that streams live microphone audio to a Socket.IO server and reports progress to
 * one SpeakerListener. connect opens a fresh socket whose listeners send the record id, mark the
 * state CONNECTED on an "ok" reply and clean up on disconnect. startSpeaking then suspends in
 * broadcast, which reads PCM chunks on the IO dispatcher and emits them until stopRecording clears
 * recording. stopRecording changes the flag and recorder under the service's lock, which the loop
 * also takes around each read.
 */
package com.lorsano.app.services.speaker

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Binder
import android.os.IBinder
import com.lorsano.app.services.cameras.model.Camera
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class SpeakerService : Service() {

    enum class ConnectionState {
        NOT_SET,
        CONNECTION_IN_PROGRESS,
        CONNECTED
    }

    interface SpeakerListener {
        fun onRegistering()
        fun onRegistered()
        fun onCallEstablished()
        fun onCallEnded()
        fun onCallError(errorCode: Camera.Speaker.Error)
    }

    companion object {
        private val NO_CODE: Int = 0
    }

    /**
     * At 8000 Hz mono 16-bit PCM, each 4096-byte chunk holds 2048 samples, about 256 ms of sound.
     */
    val sampleRate = 8000
    val channelConfig = AudioFormat.CHANNEL_IN_MONO
    val audioFormat = AudioFormat.ENCODING_PCM_16BIT
    val bufferSize = 4096
    var audioRecord: AudioRecord? = null
    @Volatile
    var recording = false
    var listener: SpeakerListener? = null
    var socket: Socket? = null
    /**
     * NOT_SET until connect, CONNECTION_IN_PROGRESS while waiting for the server, CONNECTED after
     * an "ok" reply.
     */
    var connectionState = ConnectionState.NOT_SET
    val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        /** The bound service, for the screen that binds it. */
        val service get() = this@SpeakerService
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        disconnect()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        disconnect()
        return super.onUnbind(intent)
    }

    fun isConnecting() = connectionState == ConnectionState.CONNECTION_IN_PROGRESS

    @SuppressLint("CheckResult")
    fun connect(socketUrl: String, recordId: String?) {
        connectionState = ConnectionState.CONNECTION_IN_PROGRESS
        listener?.onRegistering()
        try {
            val uri = URI.create(socketUrl)
            val opts: IO.Options = IO.Options()
            // The old socket's handlers are removed before it disconnects, so its disconnect event
            // cannot stop recording or null out the socket about to be created.
            socket?.let { previous ->
                previous.off()
                previous.disconnect()
            }
            socket = IO.socket(uri, opts)
            socket?.let { socket->
                socket.on(Socket.EVENT_CONNECT, RecordIdListener(recordId, this))
                socket.on("message", MessageListener(this))
                socket.on(Socket.EVENT_DISCONNECT, DisconnectListener(this))
                socket.connect()
            }
        } catch (e: Exception) {
            // Any failure building the URI or socket is reported as an initialization error.
            listener?.onCallError(Camera.Speaker.Error.INITIALIZATION_ERROR)
        }
    }

    fun disconnect() {
        if (recording) {
            stopRecording()
        }
        socket?.let { socket ->
            if (socket.connected()) {
                socket.disconnect()
            } else {
                socket.disconnect()
                socket.off()
            }
        }
    }

    /**
     * Returns only after streaming stops; a failure opening the microphone or in the loop reports
     * an initialization error and drops the connection.
     */
    suspend fun startSpeaking() {
        try {
            broadcast()
        } catch (e: Exception) {
            listener?.onCallError(Camera.Speaker.Error.INITIALIZATION_ERROR)
            disconnect()
        }
    }

    @SuppressLint("MissingPermission")
    suspend fun broadcast() {
        recording = true
        listener?.onCallEstablished()
        val minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        val audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            sampleRate,
            channelConfig,
            audioFormat,
            minBufferSize,
        )
        this@SpeakerService.audioRecord = audioRecord
        audioRecord.startRecording()
        val buffer = ByteArray((bufferSize))
        // Keeps broadcast suspended until the launched loop ends once recording is false.
        coroutineScope {
            launch(Dispatchers.IO) {
                while (recording) {
                    // The read runs under stopRecording's lock, so it never touches an AudioRecord
                    // that has been stopped and released.
                    val read = synchronized(this@SpeakerService) {
                        if (recording) audioRecord.read(buffer, 0, buffer.size) else 0
                    }
                    if (read > 0) {
                        socket?.let { socket ->
                            val jsonBuffer = JSONObject()
                            val jsonData = JSONArray()
                            for (byte in buffer) {
                                jsonData.put(byte)
                            }
                            jsonBuffer.put("type", "Buffer")
                            jsonBuffer.put("data", jsonData)
                            socket.emit("audio-data", jsonBuffer.toString())
                        }
                    }
                }
            }
        }
    }

    fun stopRecording() {
        // Clearing recording under the lock makes the loop's next read step return 0 and exit
        // before the recorder is released.
        synchronized(this) {
            recording = false
            listener?.onCallEnded()
            audioRecord?.stop()
            audioRecord?.release()
            audioRecord = null
        }
    }
}
