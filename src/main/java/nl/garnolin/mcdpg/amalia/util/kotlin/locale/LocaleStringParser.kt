package nl.garnolin.mcdpg.amalia.util.kotlin.locale

import java.util.Locale

/**
 * Utility object for preparing the String in proper formatting for preparing Locale instances.
 */
internal object LocaleStringParser {
    /**
     * Extracts the language appropriate for the Locale java class.
     *
     * * See [Locale] documentation for more
     *
     * @param localeString the String that should be parsed and extracted with the format <language>-<country>
     * or <language>_<country>
     * @return the lowercase language part that is appropriate as the languageTag for [Locale],
     * e.g. <language-tag>("-" <country-tag>)
     */
    fun extractLanguageFromLocaleString(
        localeString: String
    ): String {
        // Splitting on '-' and then '_' accepts both separators, e.g. "nl-NL" gives "nl" and
        // "EN_gb" gives "en". Input without either separator is lowercased whole.
        return localeString.split("-").first().split("_").first().lowercase()
    }
}
