/*
 * Lists every layout a teaser section can use.
 */
package app.teasers

enum class TeaserLayoutFormat {
    UNO, DUO, CAROUSEL, COMPACT, VIDEO_CAROUSEL, PROMO_BANNER, REGION_PROMOTION_CAROUSEL, REGION_PROMOTION_COMPACT
}
