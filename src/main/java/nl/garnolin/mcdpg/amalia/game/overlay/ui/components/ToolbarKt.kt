/*
 * Draws a full-width overlay toolbar with a close button at the start and, when a share action is
 * given, a share button at the far end. Colors and icon resources come from the current game
 * overlay theme, read once and shared by both buttons. The share button fades in or out as the
 * share callback appears or goes away.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

/** Toolbar of overlay */
@Composable
public fun Toolbar(
    onClose: () -> Unit,
    onShare: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Fixed height that the Surface applies on top of any caller modifier, together with full
    // width.
    val height = 64.dp
    // Theme taken from the composition local, which supplies toolbar colors and icon resource ids.
    val theme = LocalGameOverlayTheme.current
    Surface(
        modifier = modifier.fillMaxWidth().height(height),
        color = theme.colors.toolbar.background
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                // The close button is always present; its content description uses the Back string
                // key.
                IconButton(onClick = onClose) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = theme.icons.closeIconRes),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                        tint = theme.colors.toolbar.closeIcon
                    )
                }
            }
            // A weight of 1f takes all leftover width, pushing the share button to the end edge.
            Spacer(modifier = Modifier.weight(1f))
            // Share button is only shown when a share action is provided
            AnimatedVisibility(
                visible = onShare != null,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The let gives the click handler as a non-null value; if onShare is null, this
                // block emits no button.
                onShare?.let {
                    Box {
                        IconButton(onClick = it) {
                            Icon(
                                imageVector = ImageVector.vectorResource(id = theme.icons.shareIconRes),
                                contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                                tint = theme.colors.toolbar.shareIcon
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview passes only onClose, so it shows the toolbar without a share button.
 */
@Preview @Composable fun ToolbarPreview() = PreviewTheme {
    Toolbar(onClose = {})
}
