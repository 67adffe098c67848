/*
 * Wraps a platform locale and compares, hashes and prints it by its language tag alone. Two
 * instances built from different platform objects with the same tag are therefore equal.
 */
package locale

class AppLocale internal constructor(
    internal val platformLocale: PlatformLocale
) {
    val languageTag: String
        get() = platformLocale.languageTag

    constructor(languageTag: String) : this(SectionUiState.getLocaleProvider().createLocale(languageTag))

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is AppLocale) {
            return false
        }
        if (this === other) {
            return true
        }
        return languageTag == other.languageTag
    }

    companion object {

        fun getCurrent(): AppLocale {
            // Takes the first entry of the list from the active provider.
            return SectionUiState.getLocaleProvider().getLocales()[0]
        }
    }
}
