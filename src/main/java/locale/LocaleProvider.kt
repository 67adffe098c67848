/*
 * Supplies the current locale list and locales parsed from tags.
 */
package locale

internal interface LocaleProvider {
    fun getLocales(): AppLocales
    fun createLocale(languageTag: String): PlatformLocale
}
