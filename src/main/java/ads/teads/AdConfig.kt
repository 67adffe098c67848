package ads.teads

import ads.config.model.AdPerformanceConfig
import ads.config.model.AdType
import ads.config.model.AdUxConfig
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.AdRequestSettings

/**
 * A Teads-ready ad slot: the page the ad is shown on, and whether Teads' validation mode is on.
 */
data class AdConfig(
    val pageUrl: String,
    val validationMode: Boolean,
    val adUx: AdUxConfig,
    val adPerformance: AdPerformanceConfig,
    val adType: AdType,
) : ads.banner.AdConfig {

    fun adRequestSettings(): AdRequestSettings =
        AdRequestSettings.Builder()
            .pageSlotUrl(pageUrl)
            .apply { if (validationMode) enableValidationMode() }
            .build()

    fun placementSettings(): AdPlacementSettings = AdPlacementSettings.Builder().build()
}
