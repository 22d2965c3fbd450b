/*
 * Adapts java.util.Locale to PlatformLocale through its BCP 47 language tag.
 */
package app.locale

import java.util.Locale

class JavaLocale(
    val javaLocale: Locale
) : PlatformLocale {
    override fun languageTag(): String
        = javaLocale.toLanguageTag()
}
