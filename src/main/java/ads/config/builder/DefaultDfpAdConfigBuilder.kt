package ads.config.builder

import adconfig.AdTypeConfigMapper
import adconfig.HeaderBiddingMapper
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
class DefaultDfpAdConfigBuilder(
    private val uxConfigMapper: UxConfigMapper = UxConfigMapper(),
    private val performanceConfigMapper: PerformanceConfigMapper = PerformanceConfigMapper(),
    private val adTypeConfigMapper: AdTypeConfigMapper = AdTypeConfigMapper(),
    private val headerBiddingMapper: HeaderBiddingMapper = HeaderBiddingMapper(),
) : DfpAdConfigBuilder<ConfigServiceAdConfig.Dfp> {

    override fun build(
        configObject: ConfigServiceAdConfig.Dfp,
        consentObject: Consents,
        consentString: String,
        clientTargeting: Map<String, String>,
    ): AdConfig.Dfp = AdConfig.Dfp(
        adUnit = configObject.adUnit,
        sizes = configObject.sizes.map { Size2(width = it.width.toInt(), height = it.height.toInt()) },
        gdprConsent = consentString,
        consents = consentObject,
        targeting = configObject.targeting + clientTargeting,
        deviceTargetingMappings = configObject.deviceTargetingMappings,
        headerBidding = configObject.headerBidding?.let(headerBiddingMapper::map),
        adUx = uxConfigMapper.map(configObject.ux),
        adPerformance = performanceConfigMapper.map(configObject.performance),
        adType = adTypeConfigMapper.map(configObject.adType),
    )
}
