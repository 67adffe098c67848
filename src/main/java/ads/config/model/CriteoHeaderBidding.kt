package ads.config.model

import ads.banner.Size2

/**
 * Criteo header bidding of a slot: its Criteo ad unit and the sizes bid on.
 */
data class CriteoHeaderBidding(
    val adUnitId: String? = null,
    val sizeConfigs: List<Size2> = defaultSizes(),
) {
    companion object {
        fun defaultSizes(): List<Size2> = emptyList()
    }
}
