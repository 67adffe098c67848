/*
 * Converts the memory threshold to an Int. AdPerformanceConfig.defaultValue is used when the
 * config or its threshold is null.
 */
package adconfig

import ads.config.model.AdPerformanceConfig
import be.pellatix.advertising.banner.model.PerformanceConfig

class PerformanceConfigMapper {
    fun map(config: PerformanceConfig?): AdPerformanceConfig = AdPerformanceConfig(
        memoryThreshold = config?.memoryThreshold?.toInt() ?: AdPerformanceConfig.defaultValue(),
    )
}
