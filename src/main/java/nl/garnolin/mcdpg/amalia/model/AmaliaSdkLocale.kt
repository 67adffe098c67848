package nl.garnolin.mcdpg.amalia.model

/**
 * Enum class representing the available SDK languages.
 * Each enum constant has a `language` property indicating the ISO 639-1 code for that language.
 */
enum class AmaliaSdkLocale(val language: String) {
    NL("nl"),
    FR("fr");

    companion object {
        /**
         * Converts a string to its corresponding `AmaliaSdkLocale` enum value.
         *
         * @param language The ISO 639-1 language code as a string.
         * @return The matching `AmaliaSdkLocale` enum value, or `null` if no match is found.
         */
        fun fromLanguage(language: String): AmaliaSdkLocale? {
            // Matching is exact and case-sensitive, so "NL" or a regional tag like "nl-BE" returns
            // null.
            return AmaliaSdkLocale.values().firstOrNull { it.language == language }
        }
    }
}
