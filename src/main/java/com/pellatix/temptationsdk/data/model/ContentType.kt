/*
 * Kinds of content, each paired with a lowercase string value. Most multiword values are
 * hyphenated, but some after the lfvp- prefix use underscores, so match values exactly.
 */
package com.pellatix.temptationsdk.data.model

enum class ContentType(val contentType: String) {
    ARTICLE("article"),
    SECTION("section"),
    VIDEO("video"),
    GAME_PUBLICATION("game-publication"),
    PODCAST_EPISODE("podcast-episode"),
    SPORTCENTER_COMPETITION("sportcenter-competition"),
    SPORTCENTER_LIVE("sportcenter-live"),
    SPORTCENTER_MATCH("sportcenter-match"),

    /**
     * The second group all share the lfvp- prefix in their string values.
     */
    LFVP_STOREFRONT("lfvp-storefront"),
    LFVP_SEARCH("lfvp-search"),
    LFVP_DETAIL("lfvp-detail"),
    LFVP_TRENDING_FILTERED("lfvp-trending_filtered"),
    LFVP_SWIMLANE_DETAIL("lfvp-swimlane_detail"),
    LFVP_PROFILE("lfvp-profile"),
    LFVP_COLLECTION("lfvp-collection"),
    LFVP_LIVE("lfvp-live"),
    LFVP_PLAYER("lfvp-player")
}
