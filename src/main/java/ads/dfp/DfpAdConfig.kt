/*
 * Gathers what one ad request needs (unit, sizes, consent, targeting, location, header bidding, UX
 * and performance settings) as an AdConfig. Building one fails unless it has at least one size.
 */
package ads.dfp

import ads.config.model.AdPerformanceConfig
import ads.config.model.AdType
import ads.config.model.AdUxConfig
import ads.config.model.HeaderBidding
import ads.banner.AdConfig
import ads.banner.Size2
import android.location.Location
import be.pellatix.advertising.banner.base.model.Consents

data class DfpAdConfig(
    val adUnit: String,
    val sizes: List<Size2>,
    val gdprConsent: String,
    val consents: Consents,
    val targeting: Map<String, String>,
    val deviceTargetingMappings: Map<String, String>,
    val location: Location?,
    val headerBidding: HeaderBidding?,
    val adUx: AdUxConfig,
    val adPerformance: AdPerformanceConfig,
    val adType: AdType
) : AdConfig {
    init {
        // check throws IllegalStateException on an empty list, so no config with zero sizes can
        // exist.
        check(sizes.isNotEmpty()) { "You should provide at least one size" }
    }
}
