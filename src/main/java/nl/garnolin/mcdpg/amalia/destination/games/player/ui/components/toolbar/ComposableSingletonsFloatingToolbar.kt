/*
 * Caches three composable lambdas in one object. lambda_3 passes lambda_2 as content, so lambda_2
 * must be initialized first, which declaration order ensures.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import androidx.compose.ui.graphics.Color
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

/**
 * A collection of cached lambda composables.
 */
internal object ComposableSingletonsFloatingToolbarKt {
    /**
     * The fixed white tint overrides the surrounding content color. The content description comes
     * from the string provider.
     */
    internal val lambda_1: @Composable () -> Unit =
        { Icon(Icons.Filled.Close, provideString(StringKey.Common.ContentDescription.Close), tint = AmaliaColors.White) }

    /**
     * The empty lambda makes the first callback do nothing.
     */
    internal val lambda_2: @Composable () -> Unit = { FloatingToolbar({}) }

    /**
     * The transparent Surface paints no background behind the toolbar.
     */
    internal val lambda_3: @Composable () -> Unit = { Surface(color = Color.Transparent, content = lambda_2) }
}
