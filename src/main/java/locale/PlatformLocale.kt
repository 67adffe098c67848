package locale

/**
 * A locale as the platform represents it, identified by its IETF language tag.
 */
interface PlatformLocale {
    val languageTag: String
}
