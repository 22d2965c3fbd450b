package checks

import android.content.Context
import extensions.isBiometricAvailable

/** The PIN is the stand-in for biometrics: where they are available there is no PIN to change. */
fun shouldHidePinChange(context: Context): Boolean = isBiometricAvailable(context)
