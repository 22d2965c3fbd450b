package utils

import android.os.Build

/** True from Android 10 on, where location access in the background is a permission of its own. */
fun isBackgroundGpsSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
