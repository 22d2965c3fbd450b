/*
 * Serves as the fingerprint authentication callback on the pre-28 path, keeping the crypto holder
 * and the caller's AuthCallback.
 */
package app.ui.biometric;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public final class FingerprintFragment extends FingerprintManagerCompat.AuthenticationCallback {
    public final FingerprintCrypto crypto;

    public final AuthCallback config;

    public FingerprintFragment(FingerprintCrypto crypto, AuthCallback config) {
        super();
        this.crypto = crypto;
        this.config = config;
    }
}
