/*
 * Adapts the platform BiometricPrompt callback to the app's AuthCallback. Each of the four events
 * first runs the base implementation and then calls the matching AuthCallback method. Error codes,
 * help strings and the authentication result are dropped, so listeners learn only which event
 * happened.
 */
package app.ui.biometric;

import android.hardware.biometrics.BiometricPrompt;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final AuthCallback callback;

    public BiometricAuthCallback(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        callback.onAuthenticationError();
    }

    @Override
    public final void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        callback.onAuthenticationFailed();
    }

    @Override
    public final void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
        callback.onAuthenticationHelp();
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        callback.onAuthenticationSucceeded();
    }
}
