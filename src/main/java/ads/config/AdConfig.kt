package ads.config

import ads.config.model.AdPerformanceConfig
import ads.config.model.AdType
import ads.config.model.AdUxConfig
import ads.config.model.HeaderBidding
import ads.config.model.NativeAdConfig2
import ads.banner.Size2
import ads.dfp.DfpAdConfig
import ads.xandr.model.XandrAdConfig
import ads.xandr.model.XandrExternalUserId as XandrExternalUserId2
import android.location.Location
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.XandrExternalUserId

/**
 * Represents an ad configuration.
 */
sealed class AdConfig : ads.banner.AdConfig {
    /**
     * Config for a slot that shows no ad. Every property has a default, so Disabled() needs no
     * arguments. build() turns it into a DisabledAdConfig that carries only these three values. A
     * caller that asks build() for any other T compiles, but fails with a ClassCastException where
     * it uses the result, because the cast inside build() is unchecked.
     */
    data class Disabled(
        override val adUx: AdUxConfig = AdUxConfig(),
        override val adPerformance: AdPerformanceConfig = AdPerformanceConfig(),
        override val adType: AdType = AdType()
    ) : AdConfig()

    /**
     * Contains the necessary information to build a DFP-ready ad slot.
     *
     * @param adUnit The DFP ad unit.
     * @param sizes The list of ad sizes.
     * @param consents The consent data.
     * @param targeting The DFP targeting data.
     * @param deviceTargetingMappings The device targeting mappings.
     * @param headerBidding The header bidding configuration.
     */
    data class Dfp(
        val adUnit: String,
        val sizes: List<Size2>,
        val gdprConsent: String,
        val consents: Consents,
        val targeting: Map<String, String> = emptyMap(),
        val deviceTargetingMappings: Map<String, String> = emptyMap(),
        val location: Location? = null,
        val headerBidding: HeaderBidding? = null,
        override val adUx: AdUxConfig = AdUxConfig(),
        override val adPerformance: AdPerformanceConfig = AdPerformanceConfig(),
        override val adType: AdType = AdType()
    ) : AdConfig()

    /**
     * Contains the necessary information to build a Teads-ready ad slot.
     *
     * @param pageUrl The page URL.
     * @param validationMode If validation mode should be enabled.
     */
    data class Teads(
        val pageUrl: String,
        val validationMode: Boolean,
        override val adUx: AdUxConfig,
        override val adPerformance: AdPerformanceConfig,
        override val adType: AdType
    ) : AdConfig()

    /**
     * Contains the necessary information to build a Xandr-ready ad slot.
     *
     * @param memberId The member ID.
     * @param inventoryCode The Xandr inventory code.
     * @param sizes The ad sizes.
     * @param targeting The Xandr ad targeting.
     * @param deviceTargetingMappings The device targeting mappings.
     * @param consents The consent data.
     * @param headerBidding The header bidding configuration, or `null`.
     * @param userIds User Ids.
     * @param preferredPublisherId Preferred publisher ID.
     * @param externalUserIds External user Ids.
     */
    data class Xandr(
        val memberId: Int?,
        val inventoryCode: String,
        val sizes: List<Size2>,
        val targeting: Map<String, String>,
        val targetingArrayKeys: List<String>,
        val targetingFilterKeys: List<String>?,
        val deviceTargetingMappings: Map<String, String>,
        val consents: Consents,
        val headerBidding: HeaderBidding?,
        val nativeAdConfig: NativeAdConfig2,
        val userIds: Map<String, String>,
        val preferredPublisherId: List<String>,
        val externalUserIds: List<XandrExternalUserId>,
        override val adUx: AdUxConfig,
        override val adPerformance: AdPerformanceConfig,
        override val adType: AdType
    ) : AdConfig()

    /**
     * Config for an ad rendered from creativeUrl with Open Measurement. Unlike Disabled and Dfp,
     * it has no defaults, so adUx, adPerformance and adType must always be passed in. build() maps
     * it to ads.lorvitor.AdConfig with the same four values in the same order. A new
     * subclass added to this sealed class must also get a branch in build(), or the exhaustive
     * when will not compile.
     */
    data class LorviTor(
        val creativeUrl: String,
        override val adUx: AdUxConfig,
        override val adPerformance: AdPerformanceConfig,
        override val adType: AdType
    ) : AdConfig()

    /**
     * The Ux configuration for the ads.
     */
    abstract val adUx: AdUxConfig

    /**
     * The performance configuration for the ads.
     */
    abstract val adPerformance: AdPerformanceConfig

    /**
     * The type of the ad
     */
    abstract val adType: AdType

    /**
     * Builds the wanted extending config.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ads.banner.AdConfig> build(): T =
        (when (this) {
            is Disabled -> DisabledAdConfig(adUx, adPerformance, adType)
            is Dfp -> DfpAdConfig(adUnit, sizes, gdprConsent, consents, targeting, deviceTargetingMappings, location, headerBidding, adUx, adPerformance, adType)
            is Teads -> ads.teads.AdConfig(pageUrl, validationMode, adUx = adUx, adPerformance = adPerformance, adType = adType)
            is Xandr -> XandrAdConfig(
                memberId,
                inventoryCode,
                sizes,
                targeting,
                targetingArrayKeys,
                targetingFilterKeys,
                deviceTargetingMappings,
                consents,
                headerBidding,
                nativeAdConfig,
                adUx,
                adPerformance,
                adType,
                userIds,
                preferredPublisherId,
                externalUserIds.map { XandrExternalUserId2(it.userIdSource, it.preferredUserId) })
            is LorviTor -> ads.lorvitor.AdConfig(creativeUrl, adUx, adPerformance, adType)
        }) as T
}
