package app.locale

/**
 * Locale identified by the language tag of the wrapped platform locale.
 */
class AppLocale(
    private val platformLocale: PlatformLocale
) {
    /**
     * Two locales are equal whenever their language tags match, whichever PlatformLocale
     * implementation wraps them.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other is AppLocale) {
            if (this === other) {
                return true
            }
            // if both have same language tag, then treat them as same locale
            return this.platformLocale.languageTag() == other.platformLocale.languageTag()
        }
        return false
    }

    /**
     * Uses the same language tag as equals, so equal locales hash alike.
     */
    override fun hashCode(): Int
        = platformLocale.languageTag().hashCode()

    override fun toString(): String
        = platformLocale.languageTag()
}
