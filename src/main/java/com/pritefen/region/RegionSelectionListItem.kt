/*
 * One named group of regions; @Keep protects it from code shrinking.
 */
package com.pritefen.region

import androidx.annotation.Keep

@Keep
data class RegionSelectionListItem(
    val name: String,
    val regions: List<Region>,
)
