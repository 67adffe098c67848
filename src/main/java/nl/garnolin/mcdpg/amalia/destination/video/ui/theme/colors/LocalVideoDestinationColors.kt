/*
 * Gives composables access to the active VideoDestinationColors through a static CompositionLocal
 * that has no usable default.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * Being static, replacing the provided value recomposes the whole subtree under the provider.
 */
internal val LocalVideoDestinationColors: ProvidableCompositionLocal<VideoDestinationColors> =
    staticCompositionLocalOf<VideoDestinationColors> {
        // Reading current with no provider above the caller throws.
        throw AmaliaIllegalStateException(
            "CompositionLocal VideoDestinationColors not present - " +
                "should be provided during theme setup"
        )
    }
