package ads

import com.criteo.publisher.model.AdSize
import app.util2.a_2

/**
 * Data class equality and hashCode cover all three fields, so units match by value.
 */
internal data class CacheAdUnit(
    val size: AdSize,
    val placementId: String,
    val adUnitType: a_2
)
