package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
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
object `ComposableSingletons$VideoDestinationToolbarKt` {
    /**
     * Empty toolbar slot content.
     */
    internal var lambda_1: @Composable RowScope.() -> Unit = {
    }

    /**
     * Empty toolbar slot content.
     */
    internal var lambda_2: @Composable RowScope.() -> Unit = {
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
    internal var lambda_4: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = lambda_3,
        )
    }

    /**
     * Toolbar title text.
     */
    internal var lambda_5: @Composable RowScope.() -> Unit = {
        Text("Text")
    }

    /**
     * A [VideoDestinationToolbar] on the toolbar background colour.
     */
    internal var lambda_6: @Composable () -> Unit = {
        VideoDestinationToolbar(
            onHomeClick = {},
            modifier = Modifier.background(
                LocalVideoDestinationColors.current.toolbarBackground,
            ),
            title = lambda_5,
            actionContent = lambda_4,
        )
    }
}
