package ads.config.model

/**
 * Header bidding of a slot.
 */
data class HeaderBidding(
    val criteoHeaderBidding: CriteoHeaderBidding = CriteoHeaderBidding(),
)
