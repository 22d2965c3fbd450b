// Stand-in for android.net.sip, which android-all 35 no longer carries: only the members that
// com.lorsano.app.services.speaker.SipCallingService calls. There is no SIP stack behind it: nothing
// registers or rings, and no listener is ever called back.
package android.net.sip

class SipProfile(val uriString: String)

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
    fun register(localProfile: SipProfile?, expiryTime: Int, listener: SipRegistrationListener?) {}
    fun unregister(localProfile: SipProfile?, listener: SipRegistrationListener?) {}
    fun close(localProfileUri: String?) {}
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
