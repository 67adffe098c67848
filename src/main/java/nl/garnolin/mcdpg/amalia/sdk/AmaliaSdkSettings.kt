/*
 * Holds the SDK's configuration as an immutable value, created through a mutable DSL builder whose
 * defaults cover anything left unset. The raw locale string is reduced to its language part and
 * mapped to an SDK locale, falling back to NL when it is missing or unmatched. That language also
 * sets a formatting Locale.
 */
package nl.garnolin.mcdpg.amalia.sdk

import java.util.Locale

import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.model.Platform
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.util.kotlin.locale.LocaleStringParser

data class AmaliaSdkSettings(
    val debug: Boolean,
    val brand: String,
    private val locale: String?,
    val omnyStudioOrganisation: String,
    val platform: Platform,
    val logging: LoggingSettings,
    val tracking: TrackingSettings
) {
    /**
     * Initialised at construction before language and formatLocale, which read it; a null locale
     * falls back to DEFAULT_LOCALE.
     */
    val amaliaLocale = calculateAmaliaLocale() ?: DEFAULT_LOCALE
    val language = amaliaLocale.language
    /**
     * Carries only the language, with no country part.
     */
    val formatLocale = Locale(language)

    private fun calculateAmaliaLocale(): AmaliaSdkLocale? {
        val locale = this.locale ?: return null
        val localeParts = LocaleStringParser.extractLanguageFromLocaleString(locale)
        return AmaliaSdkLocale.fromLanguage(localeParts)
    }

    @AmaliaModuleDsl
    class Builder(val brand: String) {
        var debug: Boolean = false
        var locale: String? = null
        var omnyStudioOrganisation: String = ""
        var platform: Platform = Platform()
        var logging: LoggingSettings = LoggingSettings()
        var tracking: TrackingSettings = TrackingSettings()

        /**
         * Each call takes the builder's current values, so later changes to the builder leave
         * earlier results unchanged.
         */
        fun build() = AmaliaSdkSettings(
            debug = debug,
            brand = brand,
            locale = locale,
            omnyStudioOrganisation = omnyStudioOrganisation,
            platform = platform,
            logging = logging,
            tracking = tracking
        )
    }

    data class LoggingSettings(val analyticsEnabled: Boolean = false, val adTagsEnabled: Boolean = false)
    data class TrackingSettings(
        val trackingProperties: TrackingProperties? = null,
        val isLoggedInProvider: () -> Boolean = { false }
    ) {
        data class TrackingProperties(val brandShort: String, val product: String)
    }

    private companion object {
        @Deprecated("We will move away from Lotame")
        val DEFAULT_LOCALE = AmaliaSdkLocale.NL
    }

}
