package be.pellatix.advertising.userprofile.config

/**
 * CLEAR_CACHE drops the cached init config before fetching; SHIPPED uses the shipped config only.
 */
enum class InitialisationOption {
    CLEAR_CACHE,
    SHIPPED,
}
