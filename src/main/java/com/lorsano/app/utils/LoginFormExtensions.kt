/*
 * PIN form helpers; each countdown call computes the time left afresh from the system clock.
 */
package com.lorsano.app.utils

import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import java.util.concurrent.TimeUnit

/** How long PIN entry stays blocked after the failed attempts that stamped the time. */
private val PIN_BLOCK_MILLIS = TimeUnit.MINUTES.toMillis(10)

fun TextInputLayout.clearError() {
    error = null
    // Disabling the error also removes the space kept for it under the field.
    isErrorEnabled = false
}

/**
 * Reads this value as the time PIN entry was blocked (-1 when never blocked). While the block
 * lasts, [onBlocked] gets the time left as "mm:ss"; otherwise [onExpired] runs.
 */
fun Long.updateCountdown(onBlocked: (String) -> Unit, onExpired: () -> Unit) {
    val left = if (this < 0) 0L else this + PIN_BLOCK_MILLIS - System.currentTimeMillis()
    if (left > 0) {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(left)
        // E.g. 125 000 ms left gives 125 s, shown as 02:05; anything under a second is dropped.
        onBlocked(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60))
    } else {
        onExpired()
    }
}
