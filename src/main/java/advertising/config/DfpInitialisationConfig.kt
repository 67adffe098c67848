package advertising.config

import be.pellatix.advertising.banner.config.HeaderBiddingOutcome
import ads.dfp.enhancer.BidderConfig
import ads.dfp.enhancer.BidderConfigDefault
import ads.dfp.enhancer.CriteoBidderConfig

/**
 * Data class that can be used to provide all the required Dfp configuration parameters
 * at initialisation
 *
 * @property headerBidderTechnologies List of HeaderBidderTechnology that can be provided.
 */
data class DfpInitialisationConfig(
    private val headerBidderTechnologies: List<HeaderBiddingOutcome> = emptyList()
){

    /**
     * Maps all the [HeaderBiddingOutcome]s to its corresponding [BidderConfig]s
     */
    internal fun mapToConfigs(): List<BidderConfig> {
        // Yields one config per outcome in list order; an empty list gives an empty result.
        return headerBidderTechnologies.map {
            // Each outcome maps to a BidderConfigDefault; this expression must cover every
            // HeaderBiddingOutcome.
            when (it) {
                is HeaderBiddingOutcome.EmptyHeaderBiddingOutcome -> BidderConfigDefault()
                is HeaderBiddingOutcome.Criteo -> CriteoBidderConfig()
            }
        }
    }
}
