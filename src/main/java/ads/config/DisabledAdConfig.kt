/*
 * Holds an ad's UX settings, performance settings and type as one AdConfig value.
 */
package ads.config

import ads.banner.AdConfig
import ads.config.model.AdPerformanceConfig
import ads.config.model.AdType
import ads.config.model.AdUxConfig

data class DisabledAdConfig(
    val adUx: AdUxConfig,
    val adPerformance: AdPerformanceConfig,
    val adType: AdType,
) : AdConfig
