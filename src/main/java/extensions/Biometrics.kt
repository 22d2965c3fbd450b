/*
 * Picks a biometric check by API level. Android 10 and up asks BiometricManager, and Android 6 to
 * 9 checks the fingerprint feature, the hardware and enrolled prints. Older devices always get
 * false.
 */
package extensions

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build

/** True when the device can authenticate the user by a biometric that is set up. */
fun isBiometricAvailable(context: Context): Boolean = when {
    // A missing system service yields null, which never equals BIOMETRIC_SUCCESS, so the result is
    // false.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
        context.getSystemService(BiometricManager::class.java)?.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
        @Suppress("DEPRECATION")
        val manager = context.getSystemService(FingerprintManager::class.java)
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
            manager != null && manager.isHardwareDetected && manager.hasEnrolledFingerprints()
    }
    else -> false
}
