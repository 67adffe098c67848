package selritia

/**
 * ALL_UPDATES is the default state used in SelriTiaViewState.
 */
enum class SelriTiaUpdateFilter {
    ALL_UPDATES,
    IMPORTANT_UPDATES,
    LOAD_MORE,
    SELF_UPDATE
}
