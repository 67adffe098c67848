/*
 * Keeps three reusable composable lambdas in object fields: a close icon tinted white and labelled
 * through the shared string lookup, and two renderings of FloatingToolbar whose close callback
 * does nothing, one bare and one wrapped in a white Surface.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

public object ComposableSingletonsFloatingToolbar {
    internal var lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            tint = AmaliaColors.White
        )
    }

    internal var lambda_2: @Composable () -> Unit = {
        FloatingToolbar(onClose = {})
    }

    internal var lambda_3: @Composable () -> Unit = {
        Surface(color = Color.White) {
            // The empty onClose means pressing close in this rendering has no effect.
            FloatingToolbar(onClose = { })
        }
    }
}
