package ads.config.builder

import adconfig.AdTypeConfigMapper
import adconfig.PerformanceConfigMapper
import adconfig.UxConfigMapper
import ads.config.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

/**
 * Keeps only the slot's presentation, performance and ad type settings.
 */
class DefaultDisabledAdConfigBuilder(
    private val uxConfigMapper: UxConfigMapper = UxConfigMapper(),
    private val performanceConfigMapper: PerformanceConfigMapper = PerformanceConfigMapper(),
    private val adTypeConfigMapper: AdTypeConfigMapper = AdTypeConfigMapper(),
) : DisabledAdConfigBuilder<ConfigServiceAdConfig.Disabled> {

    override fun build(configObject: ConfigServiceAdConfig.Disabled): AdConfig.Disabled =
        AdConfig.Disabled(
            adUx = uxConfigMapper.map(configObject.ux),
            adPerformance = performanceConfigMapper.map(configObject.performance),
            adType = adTypeConfigMapper.map(configObject.adType),
        )
}
