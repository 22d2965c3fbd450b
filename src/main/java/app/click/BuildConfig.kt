/*
 * Holds a compile-time build flag that other code reads as a constant.
 */
package app.click

object BuildConfig {
    /** Android 5.0 (the minimum SDK) loads every dex file itself. */
    const val MULTIDEX_ENABLED = false
}
