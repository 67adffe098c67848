package ads.xandr.config

import ads.xandr.model.XandrAdConfig

/**
 * A header bidder for Xandr requests: gives the custom keywords its bids add to a request.
 */
interface NativeTemplateConfig {
    suspend fun enhance(config: XandrAdConfig): Map<String, String>
}

/**
 * The bidder used when no header bidding applies: it adds no keywords.
 */
class NativeTemplateDefault : NativeTemplateConfig {
    override suspend fun enhance(config: XandrAdConfig): Map<String, String> = emptyMap()
}
