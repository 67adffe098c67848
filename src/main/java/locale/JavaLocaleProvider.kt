/*
 * Takes locales from the JVM default alone: each getLocales call builds a new one-entry list, and
 * tags are parsed with Locale.forLanguageTag.
 */
package locale

import java.util.Locale

internal class JavaLocaleProvider : LocaleProvider {
    override fun getLocales(): AppLocales {
        val locale = Locale.getDefault()
        val javaLocale = JavaLocale(locale)
        return AppLocales(listOf(AppLocale(javaLocale)))
    }

    override fun createLocale(languageTag: String): PlatformLocale {
        val locale = Locale.forLanguageTag(languageTag)
        return JavaLocale(locale)
    }
}
