/*
 * Enumerates the layouts a teaser can take, each with a string tag in value. Blank lines split the
 * constants into groups, and several tags differ from the constant names.
 */
package app.feed.model

enum class TeaserLayoutType(val value: String) {
    DUO("duo"),
    UNO("uno"),
    COMPACT("compact"),
    DIVIDER("divider"),
    CAROUSEL("carousel"),
    TICKER("ticker"),
    BANNER("banner"),
    DOSSIER("dossier"),
    BREAKING_NEWS("breakingNews"),

    SHOP("shop"),
    /**
     * The tag "ad" also appears in BlockType.AD and FeedContentType.AD.
     */
    AD("ad"),
    ADVERTISEMENTPACK("advertisementPack"),

    MINI_CAROUSEL("minicarousel"),
    IMAGE_CAROUSEL("imagecarousel"),
    /**
     * The tag has no link to the constant name, so look it up by value.
     */
    VIDEO_CAROUSEL("pelderio"),
    LIVE_TEASER("evnoTix"),
    LOCAL_NEWS("localnews"),
    WEATHER_DETAIL("weatherdetail"),
    WEATHER_PREDICTION("weatherprediction"),
    PROMO_BANNER("promobanner"),
    DEALS_BANNER("dealsbanner"),

    // other teaser types
    WORLD_PROMOTION_BLOCK("dalvoViaBlock"),
    HTML_EMBED("ixlaZo"),
    PODCAST_EMBED("podcastEmbed"),
    FUN_PROMOTION_BLOCK("funPromotionBlock"),
    RECOMMENDATIONS("recommendations"),
    /**
     * Uses the same tag as BlockType.NOTIFICATION_SUGGESTION, so the string alone does not tell a
     * teaser layout from a block.
     */
    NOTIFICATION_SUGGESTIONS("pushCategories"),
    RECAP("recap"),
    /**
     * The tag is "selritia", unlike BlockType.LIVE_BLOG, whose tag is "live".
     */
    SELRITIA("selritia"),

    UNKNOWN("unknown")
}
