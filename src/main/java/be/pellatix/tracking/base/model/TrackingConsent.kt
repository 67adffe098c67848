/*
 * Holds one boolean per consent purpose and derives a single flag that is true only when every
 * purpose in a fixed subset is granted.
 */
package be.pellatix.tracking.base.model

data class TrackingConsent(
        val storeAndOrAccessInfoAllowed: Boolean,
        val selectBasicAdsAllowed: Boolean,
        val createPersonalisedAdsProfileAllowed: Boolean,
        val selectPersonalisedAdsAllowed: Boolean,
        val createPersonalisedContentProfile: Boolean,
        val selectPersonalisedContent: Boolean,
        val measureAdPerformanceAllowed: Boolean,
        val applyMarketResearchAllowed: Boolean,
        val developAndImproveProductsAllowed: Boolean,
        val contentRecommendation: Boolean,
        val socialMediaCookies: Boolean,
        val analytics: Boolean,
        val deviceLocation: Boolean,
        val functional: Boolean,
        val marketing: Boolean,
        val nonPersonalisedAds: Boolean,
        val personalisation: Boolean,
        val targetedAdvertising: Boolean,
) {
    /**
     * Computed once from the first eleven fields, so the seven from analytics through
     * targetedAdvertising have no effect on it. For example, all eleven true gives true, while
     * socialMediaCookies false gives false. Because it is declared in the body, it is left out of
     * equals, hashCode and toString, but copy recomputes it.
     */
    val snowplowAllowed: Boolean =
            storeAndOrAccessInfoAllowed
                    && selectBasicAdsAllowed
                    && createPersonalisedAdsProfileAllowed
                    && selectPersonalisedAdsAllowed
                    && createPersonalisedContentProfile
                    && selectPersonalisedContent
                    && measureAdPerformanceAllowed
                    && applyMarketResearchAllowed
                    && developAndImproveProductsAllowed
                    && contentRecommendation
                    && socialMediaCookies
}
