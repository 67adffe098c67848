/*
 * Holds the settings an Xandr ad request is configured with: placement (member id, inventory code,
 * sizes), targeting with its array, filter and device mapping keys, consents, header bidding,
 * native, UX and performance settings, ad type and user ids.
 */
package ads.xandr.model

import ads.config.model.AdPerformanceConfig
import ads.config.model.AdType
import ads.config.model.AdUxConfig
import ads.config.model.HeaderBidding
import ads.config.model.NativeAdConfig2
import ads.banner.AdConfig
import ads.banner.Size2
import be.pellatix.advertising.banner.base.model.Consents

/**
 * Only memberId, targetingFilterKeys and headerBidding may be null.
 */
data class XandrAdConfig(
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
    val adUx: AdUxConfig,
    val adPerformance: AdPerformanceConfig,
    val adType: AdType,
    val userIds: Map<String, String>,
    val preferredPublisherId: List<String>,
    val externalUserIds: List<XandrExternalUserId>
) : AdConfig
