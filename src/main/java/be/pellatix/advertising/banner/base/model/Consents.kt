/*
 * Stores seven consent flags and derives, on each read, which ad features may run; the checks
 * never cache.
 */
package be.pellatix.advertising.banner.base.model

import kotlinx.serialization.Serializable

@Serializable
data class Consents(
    val storeAndOrAccessInfoAllowed: Boolean,
    val selectBasicAdsAllowed: Boolean,
    val createPersonalizedAdsProfileAllowed: Boolean,
    val selectPersonalisedAdsAllowed: Boolean,
    val measureAdPerformanceAllowed: Boolean,
    val applyMarketResearchAllowed: Boolean,
    val developAndImproveProductsAllowed: Boolean
) : java.io.Serializable {
    /**
     * Needs five flags; the two personalisation flags don't count, so all true except
     * selectPersonalisedAdsAllowed still yields true.
     */
    val canShowGoogleAds: Boolean
        get() = storeAndOrAccessInfoAllowed && selectBasicAdsAllowed && measureAdPerformanceAllowed && applyMarketResearchAllowed && developAndImproveProductsAllowed

    val canUseDeviceClass: Boolean
        get() = createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed

    /**
     * Always the inverse of canUseDeviceClass: true once either personalisation flag is false.
     */
    val shouldUseNPAFlag: Boolean
        get() = !createPersonalizedAdsProfileAllowed || !selectPersonalisedAdsAllowed

    fun isCxenseAllowed(): Boolean {
        return createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed
    }

    /**
     * Equal to canUseDeviceClass and isCxenseAllowed.
     */
    fun isTargetedAdsEnabled(): Boolean {
        return !shouldUseNPAFlag
    }
}
