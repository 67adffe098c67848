package be.pellatix.advertising.banner.config

/**
 * Its only subtype here is the singleton EmptyHeaderBiddingOutcome.
 */
sealed class HeaderBiddingOutcome {
    object EmptyHeaderBiddingOutcome : HeaderBiddingOutcome()

}
