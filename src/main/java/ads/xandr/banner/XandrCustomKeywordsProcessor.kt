package ads.xandr.banner

import ads.banner.DeviceTargetingParamsProvider
import ads.banner.TargetingParamsProvider
import ads.xandr.model.XandrAdConfig
import ads.xandr.config.NativeTemplateConfig
import com.appnexus.opensdk.BannerAdView

/**
 * Adds custom keywords to Xandr/AppNexus banner ad requests.
 * 
 * Key responsibilities:
 * - Generate targeting parameters from the device and the ad configuration.
 * - Keep only the allowed targeting parameters.
 * - Split comma-separated values of array keys into separate keywords.
 * - Add the keywords returned by the request enhancers.
 */
class XandrCustomKeywordsProcessor(
    private val targetingManipulator: TargetingParamsProvider = DeviceTargetingParamsProvider(),
    private val requestEnhancers: List<NativeTemplateConfig>
) : CustomKeywordsProcessor {
    
    /**
     * Keywords are added in a fixed order: filtered targeting params first, then each enhancer's
     * keywords in list order.
     */
    override suspend fun processKeywords(adView: BannerAdView, config: XandrAdConfig) {
        val context = adView.context
        
        val targetingParams = targetingManipulator.buildTargetingParams(
            context = context,
            consents = config.consents,
            targetingParams = config.targeting,
            deviceTargetingMappings = config.deviceTargetingMappings
        )
        
        // Keep only allowed keys (all keys when no filter is set) and add them as keywords
        targetingParams.asSequence()
            .filter { entry -> config.targetingFilterKeys?.contains(entry.key) ?: true }
            .forEach { pair ->
                if (config.targetingArrayKeys.contains(pair.key)) {
                    // Array keys become one keyword per item: a,b,c adds three keywords under the
                    // same key. Items are not trimmed, so a, b keeps the leading space.
                    pair.value.split(',').forEach {
                        adView.addCustomKeywords(pair.key, it)
                    }
                } else {
                    // Non-array values are sent whole, commas included.
                    adView.addCustomKeywords(pair.key, pair.value)
                }
            }
        
        // Apply request enhancers
        requestEnhancers.forEach { enhancer ->
            enhancer.enhance(config).forEach { pair ->
                adView.addCustomKeywords(pair.key, pair.value)
            }
        }
    }
}
