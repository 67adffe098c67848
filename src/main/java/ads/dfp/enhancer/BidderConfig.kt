package ads.dfp.enhancer

import ads.banner.AdResponseListener
import ads.dfp.DfpAdConfig
import android.content.Context
import com.criteo.publisher.Criteo
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * A header bidder for Google Ad Manager requests: adds its bids to the request being built and
 * returns the builder to go on with.
 */
interface BidderConfig {
    suspend fun enhance(
        context: Context,
        builder: AdManagerAdRequest.Builder,
        adConfig: DfpAdConfig,
        listener: AdResponseListener,
    ): AdManagerAdRequest.Builder
}

/**
 * The bidder used when no header bidding applies: the request stays as it is.
 */
class BidderConfigDefault : BidderConfig {
    override suspend fun enhance(
        context: Context,
        builder: AdManagerAdRequest.Builder,
        adConfig: DfpAdConfig,
        listener: AdResponseListener,
    ): AdManagerAdRequest.Builder = builder
}

/**
 * Criteo header bidding for Google Ad Manager: asks Criteo for a bid on the slot's Criteo ad unit
 * (its first configured size) and adds a won bid to the request. Slots without a Criteo ad unit
 * are left as they are.
 */
class CriteoBidderConfig : BidderConfig {
    override suspend fun enhance(
        context: Context,
        builder: AdManagerAdRequest.Builder,
        adConfig: DfpAdConfig,
        listener: AdResponseListener,
    ): AdManagerAdRequest.Builder {
        val criteo = adConfig.headerBidding?.criteoHeaderBidding ?: return builder
        val adUnitId = criteo.adUnitId ?: return builder
        val size = criteo.sizeConfigs.firstOrNull() ?: adConfig.sizes.firstOrNull() ?: return builder
        val bid = CriteoBids.load(adUnitId, size)
        Criteo.getInstance().enrichAdObjectWithBid(builder, bid)
        return builder
    }
}
