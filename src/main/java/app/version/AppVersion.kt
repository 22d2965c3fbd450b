package app.version

/**
 * App appVersion from API
 * @property id Version ID
 * @property versionName Name of version
 * @property releasedDate Release date
 * @property releasedDatePretty Formatted release date
 * @property description Version description
 * @property updateRequired Boolean for update required
 * @property greaterThanActual Boolean for greater than actual
 * @property url Address of the version's apk
 * */
data class AppVersion(
    val id: String,
    val versionName: String,
    val releasedDate: String,
    val releasedDatePretty: String,
    val description: String,
    val updateRequired: Boolean,
    val greaterThanActual: Boolean,
    val url: String? = null,
) {
    fun toAppVersion2() = AppVersion2(versionName, greaterThanActual, updateRequired, url)
}
