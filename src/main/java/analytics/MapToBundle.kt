/*
 * Converts a map to a Bundle through bundleOf, which throws for unsupported value types.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf

fun Map<String, Any?>.toBundle(): Bundle {
    val list = this.toList()
    return bundleOf(*list.toTypedArray())
}
