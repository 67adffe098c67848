/*
 * Exposes the podcast ThemeData to composables below a provider, and has no default value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

public val LocalPodcastDestinationTheme: ProvidableCompositionLocal<ThemeData> =
    staticCompositionLocalOf {
        // Reading it with no provider above throws instead of returning a fallback theme.
        throw AmaliaIllegalStateException(
            "CompositionLocal LocalPodcastDestinationTheme not present - should be provided during theme setup",
        )
    }
