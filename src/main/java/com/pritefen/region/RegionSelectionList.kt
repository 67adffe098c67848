/*
 * Region selection data in three lists; @Keep protects it from code shrinking.
 */
package com.pritefen.region

import androidx.annotation.Keep

@Keep
data class RegionSelectionList(
    val sections: List<RegionSelectionListItem>,
    val highlighted: List<Region>,
    val mergedRegions: List<Region>,
)
