/*
 * Declares the outcome callbacks for authentication. Only onInvalidConfiguration has a default
 * empty body, so implementers must handle the other nine and may ignore that one.
 */
package app.ui.biometric;

/**
 * The outcomes that AuthenticationEventSource reports. A missing config text is reported through
 * onInvalidConfiguration, which the callers don't handle.
 */
public interface AuthCallback {
    default void onInvalidConfiguration() {
    }

    void onPermissionNotGranted();

    void onBiometricNotSupported();

    void onBiometricNotAvailable();

    void onBiometricInternalError();

    void onAuthenticationSucceeded();

    void onAuthenticationFailed();

    void onAuthenticationError();

    void onAuthenticationCancelled();

    void onAuthenticationHelp();
}
