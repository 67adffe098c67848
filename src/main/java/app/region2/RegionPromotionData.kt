/*
 * Pairs a region promotion teaser with active region data.
 */
package app.region2

import com.dallania.module.network.model.RegionPromotionTeaser

/**
 * Both fields have defaults, so RegionPromotionData() needs no arguments.
 */
data class RegionPromotionData(val regionPromotionTeaser: RegionPromotionTeaser = RegionPromotionTeaser.createEmpty(),
                               val activeRegionData: ActiveRegionData = ActiveRegionData())
