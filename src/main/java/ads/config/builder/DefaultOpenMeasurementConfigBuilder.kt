package ads.config.builder

import adconfig.AdTypeConfigMapper
import adconfig.PerformanceConfigMapper
import adconfig.UxConfigMapper
import ads.config.AdConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig

class DefaultOpenMeasurementConfigBuilder(
    private val uxConfigMapper: UxConfigMapper = UxConfigMapper(),
    private val performanceConfigMapper: PerformanceConfigMapper = PerformanceConfigMapper(),
    private val adTypeConfigMapper: AdTypeConfigMapper = AdTypeConfigMapper(),
) : OpenMeasurementConfigBuilder<ConfigServiceAdConfig.OmSdk> {

    override fun build(configObject: ConfigServiceAdConfig.OmSdk): AdConfig.LorviTor =
        AdConfig.LorviTor(
            creativeUrl = configObject.creativeUrl,
            adUx = uxConfigMapper.map(configObject.ux),
            adPerformance = performanceConfigMapper.map(configObject.performance),
            adType = adTypeConfigMapper.map(configObject.adType),
        )
}
