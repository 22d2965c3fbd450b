// Stand-in for android.net.sip, which android-all 35 no longer carries: only the members that
// com.lorsano.app.services.speaker.SipCallingService and the cameras screen call. There is no SIP stack behind
// it and nothing goes out: a registration is answered at once as done and a call as established, with no audio.
package android.net.sip

import android.content.Context

class SipProfile(val uriString: String) {
    class Builder(private val username: String, private val domain: String) {
        /**
         * Drops the password, unlike android.net.sip, which keeps it in the profile to
         * authenticate.
         */
        fun setPassword(password: String) = this
        fun build() = SipProfile("sip:$username@$domain")
    }
}

interface SipRegistrationListener {
    fun onRegistering(localProfileUri: String)
    fun onRegistrationDone(localProfileUri: String, expiryTime: Long)
    fun onRegistrationFailed(localProfileUri: String, errorCode: Int, errorMessage: String)
}

object SipErrorCode {
    const val TIME_OUT = -5
    const val DATA_CONNECTION_LOST = -10
}

class SipManager {
    fun register(localProfile: SipProfile?, expiryTime: Int, listener: SipRegistrationListener?) {
        val uri = localProfile?.uriString.orEmpty()
        listener?.onRegistering(uri)
        listener?.onRegistrationDone(uri, expiryTime.toLong())
    }
    /**
     * The listener hears onCallEstablished before this returns, inside the caller's own call,
     * whereas the platform reports call events later from its SIP service.
     */
    fun makeAudioCall(localProfileUri: String, peerProfileUri: String, listener: SipAudioCall.Listener?, timeout: Int) =
        SipAudioCall().also { listener?.onCallEstablished(it) }
    fun unregister(localProfile: SipProfile?, listener: SipRegistrationListener?) {}
    fun close(localProfileUri: String?) {}

    companion object {
        @JvmStatic fun newInstance(context: Context) = SipManager()
    }
}

class SipAudioCall {
    fun endCall() {}
    fun close() {}
    fun setSpeakerMode(speakerMode: Boolean) {}
    fun startAudio() {}

    open class Listener {
        open fun onReadyToCall(call: SipAudioCall) {}
        open fun onCalling(call: SipAudioCall) {}
        open fun onRingingBack(call: SipAudioCall) {}
        open fun onRinging(call: SipAudioCall, caller: SipProfile) {}
        open fun onCallBusy(call: SipAudioCall) {}
        open fun onCallHeld(call: SipAudioCall) {}
        open fun onChanged(call: SipAudioCall) {}
        open fun onError(call: SipAudioCall, errorCode: Int, errorMessage: String) {}
        open fun onCallEnded(call: SipAudioCall) {}
        open fun onCallEstablished(call: SipAudioCall) {}
    }
}
