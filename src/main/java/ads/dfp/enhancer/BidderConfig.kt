package ads.dfp.enhancer

import ads.banner.AdResponseListener
import ads.dfp.DfpAdConfig
import android.content.Context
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
