/*
 * Pairs a region's display name with its deep-link key, as built by RegionNavigation.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class RegionDeepLinkEntity(val regionName: String, val deepLinkKey: String)
