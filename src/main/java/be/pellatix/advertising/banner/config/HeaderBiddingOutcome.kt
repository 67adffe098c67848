package be.pellatix.advertising.banner.config

/**
 * The header bidder an ad technology runs before its requests: none (EmptyHeaderBiddingOutcome)
 * or Criteo.
 */
sealed class HeaderBiddingOutcome {
    object EmptyHeaderBiddingOutcome : HeaderBiddingOutcome()

    object Criteo : HeaderBiddingOutcome()
}
