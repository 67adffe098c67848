/*
 * Wraps the Criteo part of a header bidding config in a HeaderBidding. A null config still gives
 * Criteo defaults through the delegate mapper.
 */
package adconfig

import ads.config.model.HeaderBidding
import be.pellatix.advertising.banner.model.HeaderBiddingConfig

class HeaderBiddingMapper(private val configServiceCriteoHeaderBiddingBuilder: CriteoHeaderBiddingMapper = CriteoHeaderBiddingMapper()) {

    fun map(config: HeaderBiddingConfig?): HeaderBidding =
        HeaderBidding(criteoHeaderBidding = configServiceCriteoHeaderBiddingBuilder.map(config?.criteo))
}
