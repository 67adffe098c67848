package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import p1.e0_2
import s0.a_2
import t0.d_2

/**
 * A collection of cached lambda composables.
 */
internal object `ComposableSingletons$FloatingToolbarKt` {
    /**
     * Tint is fixed white regardless of theme; the label comes from provideString.
     */
    internal val lambda_1: @Composable () -> Unit =
        { Icon(d_2.a(a_2.a.a()), provideString(StringKey.Common.ContentDescription.Close), tint = AmaliaColors.white) }

    /**
     * No-op callback, so clicks do nothing.
     */
    internal val lambda_2: @Composable () -> Unit = { FloatingToolbar({}) }

    /**
     * Reuses lambda_2 as content, so both share one instance.
     */
    internal val lambda_3: @Composable () -> Unit = { Surface(color = e0_2.b.g(), content = lambda_2) }
}
