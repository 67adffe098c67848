package ads.xandr.config

import ads.dfp.enhancer.CriteoBids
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

/**
 * Criteo header bidding for Xandr: asks Criteo for a bid on the slot's Criteo ad unit (its first
 * configured size) and returns a won bid's price as the "crt_pb" keyword.
 */
class CriteoNativeTemplateConfig : NativeTemplateConfig {
    override suspend fun enhance(config: XandrAdConfig): Map<String, String> {
        val criteo = config.headerBidding?.criteoHeaderBidding ?: return emptyMap()
        val adUnitId = criteo.adUnitId ?: return emptyMap()
        val size = criteo.sizeConfigs.firstOrNull() ?: config.sizes.firstOrNull() ?: return emptyMap()
        val bid = CriteoBids.load(adUnitId, size) ?: return emptyMap()
        return mapOf("crt_pb" to bid.price.toString())
    }
}
