/*
 * Turns the platform's default LocaleList into AppLocales and keeps the last result, so repeated
 * calls return the same object while the list instance is unchanged. The cache and its source list
 * are read and written only under the lock, so they always stay a matching pair.
 */
package locale

import android.os.LocaleList
import java.util.Locale
import sync.LockFactory

internal class AndroidLocaleProvider : LocaleProvider {
    private val lock = LockFactory.create()
    private var cachedLocales: AppLocales? = null
    private var platformLocales: LocaleList? = null

    override fun getLocales(): AppLocales {
        val localeList = LocaleList.getDefault()

        return synchronized(lock) {
            val cachedLocales = cachedLocales

            // Rebuild only when the platform list instance has changed
            if (cachedLocales != null && localeList === platformLocales) {
                return cachedLocales
            }

            AppLocales(List(localeList.size()) {
                AppLocale(JavaLocale(localeList[it]))
            }).also {
                platformLocales = localeList
                this.cachedLocales = it
            }
        }
    }

    /**
     * Locale.forLanguageTag does not throw on a malformed tag; it keeps whatever part it could
     * parse.
     */
    override fun createLocale(languageTag: String): PlatformLocale {
        val locale = Locale.forLanguageTag(languageTag)
        return JavaLocale(locale)
    }
}
