package biometric

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal

/**
 * Stand-in for the biometric helper library (com.an.biometric's BiometricManager, not served by
 * the registry): shows the platform biometric prompt and reports its outcome to an
 * [AuthenticationListener].
 */
class AuthenticationEventSource(builder: Builder) {
    private val context = builder.context
    private val title = builder.title
    private val subtitle = builder.subtitle
    private val description = builder.description
    private val negativeButtonText = builder.negativeButtonText

    fun authenticate(listener: AuthenticationListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            listener.onBiometricNotSupported()
            return
        }
        val executor = context.mainExecutor
        val prompt = BiometricPrompt.Builder(context)
            .setTitle(title.orEmpty())
            .setSubtitle(subtitle.orEmpty())
            .setDescription(description.orEmpty())
            .setNegativeButton(negativeButtonText.orEmpty(), executor) { _, _ -> listener.onAuthenticationCancelled() }
            .build()
        prompt.authenticate(CancellationSignal(), executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                when (errorCode) {
                    BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT -> listener.onBiometricNotSupported()
                    BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE,
                    BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS -> listener.onBiometricNotAvailable()
                    BiometricPrompt.BIOMETRIC_ERROR_VENDOR -> listener.onBiometricInternalError()
                    BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED,
                    BiometricPrompt.BIOMETRIC_ERROR_CANCELED -> listener.onAuthenticationCancelled()
                    else -> listener.onAuthenticationError()
                }
            }

            override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) = listener.onAuthenticationHelp()

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) =
                listener.onAuthenticationSucceeded()

            override fun onAuthenticationFailed() = listener.onAuthenticationFailed()
        })
    }

    class Builder(val context: Context) {
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var negativeButtonText: String? = null

        fun build() = AuthenticationEventSource(this)
    }
}

/** The outcomes of [AuthenticationEventSource.authenticate]. */
interface AuthenticationListener {
    fun onBiometricNotSupported()
    fun onBiometricNotAvailable()
    fun onBiometricInternalError()
    fun onPermissionNotGranted()
    fun onAuthenticationSucceeded()
    fun onAuthenticationFailed()
    fun onAuthenticationError()
    fun onAuthenticationCancelled()
    fun onAuthenticationHelp()
}
