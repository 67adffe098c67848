package nl.garnolin.mcdpg.amalia.assets.strings

import nl.garnolin.mcdpg.amalia.assets.strings.providers.StringProviderFr
import nl.garnolin.mcdpg.amalia.assets.strings.providers.StringProviderNl
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Create a [StringProvider] for a given [AmaliaSdkLocale] or [AmaliaSdkSettings] ([AmaliaSdkSettings.amaliaLocale])
 * The [StringProvider] is used to provide strings belonging to specific [StringKey]s. For a language
 * currently there is a [StringProviderFr] and [StringProviderNl].
 */
class StringProviderFactory {
    /**
     * Both providers are built once per factory and shared, so repeated calls for the same locale
     * return the same instance rather than a new one.
     */
    private val localeStringProviderNl: StringProviderNl = StringProviderNl()
    private val localeStringProviderFr: StringProviderFr = StringProviderFr()

    /**
     * Create a [StringProvider] for a given [AmaliaSdkLocale].
     */
    fun createFromLocale(locale: AmaliaSdkLocale): StringProvider = when (locale) {
        // This when has no else branch, so a new AmaliaSdkLocale value fails to compile until it
        // is mapped here.
        AmaliaSdkLocale.NL -> localeStringProviderNl
        AmaliaSdkLocale.FR -> localeStringProviderFr
    }

    /**
     * Create a [StringProvider] to use in your app using the locale of the given [AmaliaSdkSettings]
     */
    fun createFromSettings(settings: AmaliaSdkSettings): StringProvider = createFromLocale(settings.amaliaLocale)
}
