package adconfig

import ads.banner.Size2
import ads.config.model.CriteoHeaderBidding
import be.pellatix.advertising.banner.model.CriteoHeaderBiddingConfig

class CriteoHeaderBiddingMapper {
    /**
     * A null size list uses the defaults, but an empty list stays empty.
     */
    fun map(config: CriteoHeaderBiddingConfig?): CriteoHeaderBidding =
        CriteoHeaderBidding(
            adUnitId = config?.adUnitId,
            sizeConfigs = config?.sizes
                ?.map { Size2(width = it.width.toInt(), height = it.height.toInt()) }
                ?: CriteoHeaderBidding.defaultSizes(),
        )
}
