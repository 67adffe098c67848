/*
 * Declares the suspending step that sets custom keywords on a banner view from an ad config.
 */
package ads.xandr.banner

import ads.xandr.model.XandrAdConfig
import com.appnexus.opensdk.BannerAdView

interface CustomKeywordsProcessor {
    suspend fun processKeywords(adView: BannerAdView, adConfig: XandrAdConfig)
}
