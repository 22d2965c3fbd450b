/*
 * Runs one user authentication and reports the outcome through an AuthCallback. The constructor
 * copies the prompt texts and context from a FingerprintConfig into the fields inherited from
 * FingerprintCrypto. authenticate first checks that all four texts are set. On API 28 and above it
 * shows the platform BiometricPrompt. On older devices it creates an Android Keystore AES key that
 * needs user authentication, wraps an encrypting cipher in a CryptoObject, starts fingerprint
 * scanning with a FingerprintFragment and shows a BiometricBottomSheetDialog.
 */
package app.ui.biometric;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class AuthenticationEventSource extends FingerprintCrypto {
    /**
     * The config's field values are read once here, so assigning texts on the config after
     * construction has no effect on this source.
     */
    public AuthenticationEventSource(FingerprintConfig config) {
        this.context = config.context;
        this.title = config.title;
        this.subtitle = config.subtitle;
        this.description = config.description;
        this.negativeButtonText = config.negativeButtonText;
    }

    /**
     * Each of the four text checks calls onInvalidConfiguration and returns before any keystore
     * work or UI. For example, a config whose description was never set gets exactly one
     * onInvalidConfiguration call.
     */
    public final void authenticate(AuthCallback callback) {
        if (title == null) {
            callback.onInvalidConfiguration();
            return;
        }
        if (subtitle == null) {
            callback.onInvalidConfiguration();
            return;
        }
        if (description == null) {
            callback.onInvalidConfiguration();
            return;
        }
        if (negativeButtonText == null) {
            callback.onInvalidConfiguration();
            return;
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.USE_FINGERPRINT") != 0) {
            callback.onPermissionNotGranted();
        }
        if (!FingerprintManagerCompat.from(context).isHardwareDetected()) {
            callback.onBiometricNotSupported();
        }
        if (!FingerprintManagerCompat.from(context).hasEnrolledFingerprints()) {
            callback.onBiometricNotAvailable();
        }

        // The negative button and all results are delivered on the context's main executor. The
        // CancellationSignal is created inline and kept nowhere, so this class cannot cancel the
        // prompt itself.
        if (Build.VERSION.SDK_INT >= 28) {
            new BiometricPrompt.Builder(context)
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .setDescription(description)
                    .setNegativeButton(negativeButtonText, context.getMainExecutor(), new CancelClickListener(callback))
                    .build()
                    .authenticate(new CancellationSignal(), context.getMainExecutor(), new BiometricAuthCallback(callback));
            return;
        }

        // Older devices: fingerprint with a cipher backed by an Android Keystore key
        try {
            // load(null) initialises the Android Keystore without an input stream; it must run
            // before any key can be read or written.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // The block mode and padding must match the "AES/CBC/PKCS7Padding" transformation
            // requested below, or cipher.init fails. Because user authentication is required, the
            // key can encrypt only after a fingerprint match.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes("CBC")
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings("PKCS7Padding")
                    .build());
            // A key is generated on every call under the same KEY_NAME, replacing any earlier key
            // stored under that alias.
            keyGenerator.generateKey();
        } catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException
                 | InvalidAlgorithmParameterException | CertificateException | IOException e) {
            e.printStackTrace();
        }

        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        // cipherReady stays false only on KeyPermanentlyInvalidatedException; every other failure
        // here is rethrown as a RuntimeException.
        boolean cipherReady = false;
        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            cipherReady = true;
        } catch (KeyPermanentlyInvalidatedException e) {
            // The key is no longer usable; no prompt is shown
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                 | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }

        if (cipherReady) {
            FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);
            androidx.core.os.CancellationSignal cancellationSignal = new androidx.core.os.CancellationSignal();
            FingerprintFragment fragment = new FingerprintFragment(this, callback);
            // The flags are 0 and the handler is null, so results go to the FingerprintFragment
            // and not to a chosen thread.
            FingerprintManagerCompat.from(context).authenticate(cryptoObject, 0, cancellationSignal, fragment, null);
            // The dialog is kept in the shared dialog field so that other holders of this
            // FingerprintCrypto can reach it.
            dialog = new BiometricBottomSheetDialog(context, callback);
            dialog.titleView.setText(title);
            dialog.subtitleView.setText(subtitle);
            dialog.descriptionView.setText(description);
            dialog.cancelButton.setText(negativeButtonText);
            dialog.show();
        }
    }

    /**
     * The context is fixed at construction. All four strings start as null and must be assigned
     * before authenticate, or that call reports an invalid configuration.
     */
    public static final class FingerprintConfig {
        public String title;

        public String subtitle;

        public String description;

        public String negativeButtonText;

        public final Context context;

        public FingerprintConfig(Context context) {
            this.context = context;
        }
    }
}
