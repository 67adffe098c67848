package ads.lorvitor

import ads.banner.Size2
import ads.config.model.AdPerformanceConfig
import ads.config.model.AdType
import ads.config.model.AdUxConfig

/**
 * An HTML ad ("LorviTor") read from [url] and shown with Open Measurement. It is as high as the
 * slot's minimum height (dp), or a medium rectangle's 250 dp when the slot sets none, and as wide
 * as its container.
 */
data class AdConfig(
    val url: String,
    val adUx: AdUxConfig,
    val adPerformance: AdPerformanceConfig,
    val adType: AdType,
) : ads.banner.AdConfig {
    val adSize: Size2 get() = Size2(width = DEFAULT_WIDTH, height = adUx.minHeight.takeIf { it > 0 } ?: DEFAULT_HEIGHT)

    private companion object {
        const val DEFAULT_WIDTH = 300
        const val DEFAULT_HEIGHT = 250
    }
}
