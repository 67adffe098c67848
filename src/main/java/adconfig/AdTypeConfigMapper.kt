/*
 * Maps the nullable demand flags to an AdType: when a flag is missing, banner demand is allowed
 * and native and video demand are not.
 */
package adconfig

import ads.config.model.AdType
import be.pellatix.advertising.banner.model.AdTypeConfig

class AdTypeConfigMapper {
    fun map(config: AdTypeConfig?): AdType = AdType(
        allowBannerDemand = config?.banner ?: true,
        allowNativeDemand = config?.native ?: false,
        allowVideoDemand = config?.video ?: false,
    )
}
