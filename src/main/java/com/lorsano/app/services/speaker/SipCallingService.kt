/*
 * Bound service that runs a SIP voice call through the platform SIP stack and reports progress to
 * one CallStateListener. Its manager, profile and call fields are public and set from outside; the
 * code here only reads, closes and clears them. RegistrationHandler turns registration callbacks
 * into listener events and retries one dropped or timed-out registration. CallHandler starts audio
 * once a call is up. On busy, error or end, both handlers' paths lead to releaseSip.
 */
package com.lorsano.app.services.speaker

import android.app.Service
import android.content.Intent
import android.net.sip.SipAudioCall
import android.net.sip.SipErrorCode
import android.net.sip.SipManager
import android.net.sip.SipProfile
import android.net.sip.SipRegistrationListener
import android.os.Binder
import android.os.IBinder
import com.lorsano.app.services.cameras.model.Camera

class SipCallingService : Service() {

    data class CallerProfile(
        val username: String,
        val password: String,
        val domain: String
    )

    interface CallStateListener {
        fun onRegistering()
        fun onRegistered()
        fun onCallEstablished()
        fun onCallEnded()
        fun onCallError(errorCode: Camera.Speaker.Error)
    }

    companion object {
        private val NO_CODE: Int = 0
    }

    var callerProfile: CallerProfile? = null
    var sipManager: SipManager? = null
    var sipProfile: SipProfile? = null
    var sipAudioCall: SipAudioCall? = null
    /**
     * Tells releaseSip whether a call must be ended first; endCall resets it.
     */
    var inCall = false
    /**
     * True between the single automatic re-registration and its outcome; while it is set, a
     * failure is not reported.
     */
    var retryPending = false
    var stateListener: CallStateListener? = null
    val binder = LocalBinder()
    val registrationHandler = RegistrationHandler()
    val callHandler = CallHandler()

    inner class LocalBinder : Binder() {
        /** The bound service, for the screen that binds it. */
        val service get() = this@SipCallingService
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseSip()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        releaseSip()
        return super.onUnbind(intent)
    }

    fun endCall() {
        try {
            sipAudioCall?.endCall()
        } catch (re: Exception) {

        }
        sipAudioCall?.close()
        // Cleared before releaseSip, so that releaseSip's inCall check does not call endCall again
        // and recurse without end.
        inCall = false
        releaseSip()
    }

    /**
     * Ends any active call, then unregisters and closes the profile, ignoring failures; both
     * profiles are cleared anyway, so a second call finds nothing left to unregister.
     */
    fun releaseSip() {
        if (inCall) {
            endCall()
        }
        try {
            sipProfile?.let { sipProfile ->
                sipManager?.let { sipManager ->
                    sipManager.unregister(sipProfile, null)
                    sipManager.close(sipProfile.uriString)
                }
            }
        } catch (e: Exception) {

        }
        sipProfile = null
        callerProfile = null
    }


    inner class RegistrationHandler : SipRegistrationListener {
        override fun onRegistering(localProfileUri: String) {
            stateListener?.onRegistering()
        }

        override fun onRegistrationDone(localProfileUri: String, expiryTime: Long) {
            retryPending = false
            stateListener?.onRegistered()
        }

        /**
         * Example: a first TIME_OUT with a caller profile set turns retryPending on, registers
         * again with a 300-second expiry and reports nothing. A second failure turns it off,
         * releases SIP on TIME_OUT and reports SPEAKER_ERROR. Other codes close and drop the
         * profile and report at once unless a retry is pending.
         */
        override fun onRegistrationFailed(localProfileUri: String, errorCode: Int, errorMessage: String) {
            if (errorCode == SipErrorCode.DATA_CONNECTION_LOST || errorCode == SipErrorCode.TIME_OUT) {
                // Retries the registration once before reporting the failure
                if (callerProfile != null) {
                    if (!retryPending) {
                        retryPending = true
                        sipManager?.register(sipProfile, 300, this)
                    } else {
                        retryPending = false
                    }
                }
            } else {
                sipProfile?.let { sipProfile ->
                    sipManager?.close(sipProfile.uriString)
                    this@SipCallingService.sipProfile = null
                }

            }
            if (!retryPending) {
                if (errorCode == SipErrorCode.TIME_OUT) {
                    releaseSip()
                }
                stateListener?.onCallError(Camera.Speaker.Error.SPEAKER_ERROR)
            }
        }
    }

    inner class CallHandler : SipAudioCall.Listener() {
        override fun onReadyToCall(call: SipAudioCall) {
        }

        override fun onCalling(call: SipAudioCall) {
        }

        override fun onRingingBack(call: SipAudioCall) {
        }

        override fun onRinging(call: SipAudioCall, caller: SipProfile) {
        }

        /**
         * The call is ended and released before the listener hears SPEAKER_IS_BUSY.
         */
        override fun onCallBusy(call: SipAudioCall) {
            endCall()
            stateListener?.onCallError(Camera.Speaker.Error.SPEAKER_IS_BUSY)
        }

        override fun onCallHeld(call: SipAudioCall) {
        }

        override fun onChanged(call: SipAudioCall) {
        }

        override fun onError(call: SipAudioCall, errorCode: Int, errorMessage: String) {
            releaseSip()
            stateListener?.onCallError(Camera.Speaker.Error.SPEAKER_ERROR)
        }

        override fun onCallEnded(call: SipAudioCall) {
            releaseSip()
            stateListener?.onCallEnded()
        }

        override fun onCallEstablished(call: SipAudioCall) {
            // Audio goes to the earpiece rather than the loudspeaker, and only starts flowing once
            // startAudio runs.
            call.setSpeakerMode(false)
            call.startAudio()
            stateListener?.onCallEstablished()

        }
    }

}
