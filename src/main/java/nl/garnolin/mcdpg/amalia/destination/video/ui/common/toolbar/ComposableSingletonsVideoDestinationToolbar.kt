package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

/**
 * Composable lambdas used by the video destination toolbar file.
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsVideoDestinationToolbarKt {
    /**
     * Empty toolbar slot content.
     */
    internal var lambda_1: @Composable BoxScope.() -> Unit = {
    }

    /**
     * Empty toolbar slot content.
     */
    internal var lambda_2: @Composable BoxScope.() -> Unit = {
    }

    /**
     * Share icon tinted with the toolbar icon colour.
     */
    internal var lambda_3: @Composable () -> Unit = {
        Icon(
            Icons.Default.Share,
            "Share",
            tint = LocalVideoDestinationColors.current.toolbarIconTint,
        )
    }

    /**
     * Share icon button.
     */
    internal var lambda_4: @Composable BoxScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = lambda_3,
        )
    }

    /**
     * Toolbar title text.
     */
    internal var lambda_5: @Composable BoxScope.() -> Unit = {
        Text("Text")
    }

    /**
     * A [VideoDestinationToolbar] on the toolbar background colour.
     */
    internal var lambda_6: @Composable () -> Unit = {
        VideoDestinationToolbar(
            onBack = {},
            modifier = Modifier.background(
                LocalVideoDestinationColors.current.toolbarBackground,
            ),
            content = lambda_5,
            actionContent = lambda_4,
        )
    }
}
