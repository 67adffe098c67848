package ads.config.builder

import adconfig.AdTypeConfigMapper
import adconfig.PerformanceConfigMapper
import adconfig.UxConfigMapper
import ads.config.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

class DefaultTeadsAdConfigBuilder(
    private val uxConfigMapper: UxConfigMapper = UxConfigMapper(),
    private val performanceConfigMapper: PerformanceConfigMapper = PerformanceConfigMapper(),
    private val adTypeConfigMapper: AdTypeConfigMapper = AdTypeConfigMapper(),
) : TeadsAdConfigBuilder<ConfigServiceAdConfig.Teads> {

    override fun build(configObject: ConfigServiceAdConfig.Teads): AdConfig.Teads =
        AdConfig.Teads(
            pageUrl = configObject.pageUrl,
            validationMode = configObject.validationMode,
            adUx = uxConfigMapper.map(configObject.ux),
            adPerformance = performanceConfigMapper.map(configObject.performance),
            adType = adTypeConfigMapper.map(configObject.adType),
        )
}
