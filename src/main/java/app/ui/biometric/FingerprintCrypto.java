/*
 * Holds the state shared by one fingerprint authentication: keystore, key generator, cipher,
 * dialog, context and prompt texts. AuthenticationEventSource fills and uses these fields.
 */
package app.ui.biometric;

import android.annotation.TargetApi;
import android.content.Context;

import java.security.KeyStore;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

@TargetApi(23)
public class FingerprintCrypto {
    /**
     * A random UUID is drawn when the class loads, so each process uses its own key alias.
     */
    public static final String KEY_NAME;

    static {
        String m = UUID.randomUUID().toString();
        KEY_NAME = m;
    }

    public KeyStore keyStore;

    public KeyGenerator keyGenerator;

    public Cipher cipher;

    public BiometricBottomSheetDialog dialog;

    public Context context;

    public String title;

    public String subtitle;

    public String description;

    public String negativeButtonText;
}
