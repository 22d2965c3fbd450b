package app.ui.biometric;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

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

/**
 * On API 28 and above this shows the platform BiometricPrompt. Below that it runs fingerprint
 * authentication over an AES cipher backed by an Android Keystore key, with its own bottom sheet
 * dialog.
 */
public final class AuthenticationEventSource extends FingerprintCrypto {
    /**
     * The config's current values are copied. Changing the config afterwards does not affect this
     * instance.
     */
    public AuthenticationEventSource(FingerprintConfig config) {
        this.context = config.context;
        this.title = config.title;
        this.subtitle = config.subtitle;
        this.description = config.description;
        this.negativeButtonText = config.negativeButtonText;
    }

    /**
     * The checks below run in this order. Each check that fails reports to the callback.
     */
    public final void authenticate(AuthCallback callback) {
        if (title == null) {
            callback.onInvalidConfiguration();
        }
        if (subtitle == null) {
            callback.onInvalidConfiguration();
        }
        if (description == null) {
            callback.onInvalidConfiguration();
        }
        if (negativeButtonText == null) {
            callback.onInvalidConfiguration();
        }
        if (j2.a_2.a(context, "android.permission.USE_FINGERPRINT") != 0) {
            callback.onPermissionNotGranted();
        }
        FingerprintManager fingerprintManager = n2.b_2.c(context);
        if (fingerprintManager == null || !n2.b_2.e(fingerprintManager)) {
            callback.onBiometricNotSupported();
        }
        FingerprintManager availabilityManager = n2.b_2.c(context);
        if (availabilityManager == null || !n2.b_2.d(availabilityManager)) {
            callback.onBiometricNotAvailable();
        }

        // BiometricPrompt exists from API 28. Its callbacks and the negative button run on the
        // main executor. The CancellationSignal is not stored, so this prompt cannot be cancelled
        // from here.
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
            // Each call generates a fresh key under KEY_NAME. Because user authentication is
            // required, the key only becomes usable after the user authenticates.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes("CBC")
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings("PKCS7Padding")
                    .build());
            keyGenerator.generateKey();
        } catch (KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException
                 | InvalidAlgorithmParameterException | CertificateException | IOException e) {
            e.printStackTrace();
        }

        try {
            // The transformation must match the key spec's block mode and padding. A mismatch
            // makes cipher.init throw InvalidKeyException.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        // This stays false only when the key was permanently invalidated. In that case no dialog
        // is shown and nothing further happens.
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
            n2.c_2 cryptoObject = new n2.c_2(cipher);
            q2.b_2 cancellationSignal = new q2.b_2();
            FingerprintFragment fragment = new FingerprintFragment(this, callback);
            FingerprintManager manager = n2.b_2.c(context);
            if (manager != null) {
                CancellationSignal signal;
                // Lazily create the platform cancellation signal, cancelling it at once if already cancelled
                synchronized (cancellationSignal) {
                    if (cancellationSignal.c == null) {
                        cancellationSignal.c = q2.b_2.a_2.b();
                        if (cancellationSignal.a) {
                            q2.b_2.a_2.a(cancellationSignal.c);
                        }
                    }
                    signal = cancellationSignal.c;
                }
                n2.b_2.a(manager, n2.b_2.g(cryptoObject), signal, 0, new n2.a_2(fragment), null);
            }
            // The dialog's cancel button dismisses it and reports onAuthenticationCancelled to the
            // callback.
            dialog = new BiometricBottomSheetDialog(context, callback);
            dialog.titleView.setText(title);
            dialog.subtitleView.setText(subtitle);
            dialog.descriptionView.setText(description);
            dialog.cancelButton.setText(negativeButtonText);
            dialog.show();
        }
    }

    /**
     * The text fields start as null. Any field left null makes authenticate report
     * onInvalidConfiguration.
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
