package locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Puts the app in its own language (Dutch, as its content and texts), whatever the device language.
 */
object LocaleHelper {
    private const val APP_LANGUAGE_TAG = "nl-NL"

    fun applyLocale(context: Context) {
        val locale: Locale = (AppLocale(APP_LANGUAGE_TAG).platformLocale as JavaLocale).getJavaLocale()
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
