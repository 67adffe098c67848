package adconfig

import ads.banner.Size2
import ads.config.model.CriteoHeaderBidding
import be.pellatix.advertising.banner.model.CriteoHeaderBiddingConfig

class CriteoHeaderBiddingMapper {
    /**
     * b() gives width and a() gives height. A null size list uses the defaults, but an empty list
     * stays empty.
     */
    fun map(config: CriteoHeaderBiddingConfig?): CriteoHeaderBidding =
        CriteoHeaderBidding(
            adUnitId = config?.b(),
            sizeConfigs = config?.c()
                ?.map { Size2(width = it.b().toInt(), height = it.a().toInt()) }
                ?: CriteoHeaderBidding.defaultSizes(),
        )
}
