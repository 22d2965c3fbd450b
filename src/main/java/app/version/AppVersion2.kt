package app.version

/**
 * The update offer built from an [AppVersion]: [available] when it is newer than the installed
 * app, [required] when the update must be installed, [url] of the apk when one is known.
 */
data class AppVersion2(
    val versionName: String,
    val available: Boolean,
    val required: Boolean,
    val url: String? = null,
)
