package ads.config

import ads.banner.AdConfig
import ads.options.AdPerformanceConfig
import ads.options.AdType
import ads.options.AdUxConfig

/**
 * Holds only the settings listed here and adds no members of its own.
 */
data class DisabledAdConfig(
    val adUx: AdUxConfig,
    val adPerformance: AdPerformanceConfig,
    val adType: AdType,
) : AdConfig
