/*
 * Immutable value grouping an ad size, placement id and ad unit type.
 */
package ads

import com.criteo.publisher.model.AdSize
import com.criteo.publisher.util.AdUnitType

internal data class CacheAdUnit(
    val size: AdSize,
    val placementId: String,
    val adUnitType: AdUnitType
)
