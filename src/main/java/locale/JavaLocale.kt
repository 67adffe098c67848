/*
 * Adapts a java.util.Locale to PlatformLocale, exposing its BCP 47 tag.
 */
package locale

import java.util.Locale

class JavaLocale(javaLocale: Locale) : PlatformLocale {

    private val locale = javaLocale

    override val languageTag: String
        get() = locale.toLanguageTag()

    fun getJavaLocale() = locale
}
