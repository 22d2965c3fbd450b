package app.ui.biometric;

import androidx.fragment.app.r_2;

/**
 * Only stores the crypto source and the callback passed in.
 */
public final class FingerprintFragment extends r_2 {
    public final FingerprintCrypto crypto;

    public final AuthCallback config;

    public FingerprintFragment(FingerprintCrypto crypto, AuthCallback config) {
        super();
        this.crypto = crypto;
        this.config = config;
    }
}
