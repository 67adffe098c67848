/*
 * Holds one immutable snapshot of the region screen's state. Every field has a default, so
 * RegionState() is an unloaded, empty, error-free state with no active region and
 * activeRegionUpdateNeeded set to true.
 */
package app.region

import app.error.ErrorType2
import com.pritefen.region.Region
import com.pritefen.region.RegionSelectionListItem

/**
 * As a data class, updates are made with copy(), which changes only the named fields and keeps the
 * rest.
 */
data class RegionState(
    val loaded: Boolean = false,
    val loading: Boolean = false,
    val availableRegionsList: List<Region> = emptyList(),
    val highlightedRegionsList: List<Region> = emptyList(),
    val recentRegionsList: List<Region> = emptyList(),
    val unselectedRegionsList: List<RegionSelectionListItem> = emptyList(),
    val activeRegion: Region? = null,
    val searchTerm: String? = null,
    val searchResultsList: List<Region> = emptyList(),
    val activeRegionUpdateNeeded: Boolean = true,
    val showTooltip: Boolean = false,
    val isError: Boolean = false,
    val error: ErrorType2? = null
)
