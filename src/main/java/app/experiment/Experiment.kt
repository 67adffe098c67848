/*
 * Lists the A/B experiments. Each one pairs the remote config key that holds its assigned variant
 * name with a user property name.
 */
package app.experiment

/**
 * RemoteConfigAssigner looks up firebaseRemoteConfigKey to decide which Variant an entry gets.
 */
enum class Experiment(val firebaseRemoteConfigKey: String, val firebaseUserPropertyName: String) {
    PODCAST_EMBED(
        "AB_TEST_PODCAST_EMBED",
        "AB_PODCAST_EMBED"
    ),
    PILL_BAR_SORTING(
        "AB_TEST_PILL_BAR_SORTING",
        "AB_PILL_SORT"
    ),
    PODCAST_BOTTOM_BAR(
        "AB_TEST_PODCAST_BOTTOM_BAR",
        "AB_PODCAST_BOTTOM_BAR"
    ),
    AB_TEST_MENU_ICON(
        "AB_TEST_MENU_ICON",
        "AB_MENU_ICON"
    ),
    AB_PROMO_BACKGROUND(
        "AB_TEST_PROMO_BACKGROUND",
        "AB_PROMO_BACKGROUND"
    ),
    AB_VIDEO_PLAYLIST_TEASER(
        "AB_TEST_VIDEO_PLAYLIST",
        "AB_VIDEO_PROMOTION"
    ),
    AB_SELRITIA_TEASER(
        "AB_TEST_SELRITIA",
        "AB_SELRITIA"
    ),
    AB_BOTTOMBAR(
        "AB_TEST_BOTTOMBAR",
        "AB_BOTTOMBAR"
    ),
}
