package ads.config.model

/**
 * Where an ad's call-to-action button sits on the ad.
 */
enum class UxPlacement {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
}
