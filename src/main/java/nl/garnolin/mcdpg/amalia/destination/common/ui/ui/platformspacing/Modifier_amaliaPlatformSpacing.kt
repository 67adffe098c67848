/*
 * Adds bottom padding taken from the nearest provided destination spacing, which composed reads at
 * each place the modifier is used.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

public fun Modifier.amaliaPlatformSpacing(): Modifier {
    return composed {
        val spacing = LocalDestinationSpacing.current

        // Remember the Modifier for performance
        remember(spacing.bottom) {
            // The bottom value is treated as dp, so 16 pads 16.dp and the default 0 adds none.
            padding(bottom = spacing.bottom.dp)
        }
    }
}
