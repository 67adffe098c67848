package ads.config.builder

import adconfig.AdTypeConfigMapper
import adconfig.HeaderBiddingMapper
import adconfig.NativeAdConfigMapper
import adconfig.PerformanceConfigMapper
import adconfig.UxConfigMapper
import ads.banner.Size2
import ads.config.AdConfig
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

/**
 * The client's targeting is added to the configured targeting; a key in both takes the client's
 * value. Sizes are whole dp. Header bidding is set only when the config has it.
 */
class DefaultXandrAdConfigBuilder(
    private val uxConfigMapper: UxConfigMapper = UxConfigMapper(),
    private val performanceConfigMapper: PerformanceConfigMapper = PerformanceConfigMapper(),
    private val adTypeConfigMapper: AdTypeConfigMapper = AdTypeConfigMapper(),
    private val headerBiddingMapper: HeaderBiddingMapper = HeaderBiddingMapper(),
    private val nativeAdConfigMapper: NativeAdConfigMapper = NativeAdConfigMapper(),
) : XandrAdConfigBuilder<ConfigServiceAdConfig.Xandr> {

    override fun build(
        configObject: ConfigServiceAdConfig.Xandr,
        consentObject: Consents,
        clientTargeting: Map<String, String>,
        userIds: Map<String, String>,
    ): AdConfig.Xandr = AdConfig.Xandr(
        memberId = configObject.memberId,
        inventoryCode = configObject.inventoryCode,
        sizes = configObject.sizes.map { Size2(width = it.width.toInt(), height = it.height.toInt()) },
        targeting = configObject.targeting + clientTargeting,
        targetingArrayKeys = configObject.targetingArrayKeys,
        targetingFilterKeys = configObject.targetingFilterKeys,
        deviceTargetingMappings = configObject.deviceTargetingMappings,
        consents = consentObject,
        headerBidding = configObject.headerBidding?.let(headerBiddingMapper::map),
        nativeAdConfig = nativeAdConfigMapper.map(configObject.nativeAdConfig),
        userIds = userIds,
        preferredPublisherId = configObject.preferredPublisherId,
        externalUserIds = configObject.externalUserIds,
        adUx = uxConfigMapper.map(configObject.ux),
        adPerformance = performanceConfigMapper.map(configObject.performance),
        adType = adTypeConfigMapper.map(configObject.adType),
    )
}
