/*
 * Draws a full-width themed toolbar with a close button at the start and optional feedback and
 * share buttons at the end. Height, background, icon resources and tints all come from the player
 * theme read from the composition. The close button is always shown. The feedback and share
 * buttons each go through a private helper that fades a button in while its callback is non-null
 * and out when it becomes null. A preview renders the toolbar with all three callbacks set.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

@Composable
fun Toolbar(
    onClose: () -> Unit,
    onShare: (() -> Unit)? = null,
    onFeedback: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val theme = LocalGameDestinationPlayerTheme.current
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(theme.dimens.toolbarHeight),
        color = theme.colors.toolbar.background,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = onClose,
            ) {
                Icon(
                    painter = painterResource(theme.icons.closeIconRes),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                    tint = theme.colors.toolbar.closeIcon,
                )
            }
            // The weighted spacer takes up all leftover width and pushes feedback and share to the
            // end edge. Feedback is placed first, so share sits at the far end.
            Spacer(modifier = Modifier.weight(1f))
            // Here `it` is the callback passed in by the helper. During a fade-out it is the last
            // non-null callback that was set, not the cleared one.
            AnimatedFadeActionVisibility(onFeedback) {
                IconButton(
                    onClick = it,
                ) {
                    Icon(
                        painter = painterResource(theme.icons.feedbackIconRes),
                        contentDescription = provideString(StringKey.Destination.Game.Feedback.IconContentDescription),
                        tint = theme.colors.toolbar.feedbackIcon,
                    )
                }
            }
            AnimatedFadeActionVisibility(onShare) {
                IconButton(
                    onClick = it,
                ) {
                    Icon(
                        painter = painterResource(theme.icons.shareIconRes),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                        tint = theme.colors.toolbar.shareIcon,
                    )
                }
            }
        }
    }
}

// Fades the action's content in while an action is set and out once it is removed.
@Composable
private fun RowScope.AnimatedFadeActionVisibility(
    action: (() -> Unit)?,
    content: @Composable AnimatedVisibilityScope.(action: () -> Unit) -> Unit,
) {
    // A remembered one-slot array keeps the last non-null action across recompositions, and
    // writing to it does not schedule a recomposition. It starts empty, so if no action has ever
    // been given the content is never composed.
    val lastAction = remember { arrayOfNulls<() -> Unit>(1) }
    // Only non-null actions overwrite the slot. For example, with action A, then null, then B:
    // after null the slot still holds A while the button fades out, and then B replaces A.
    if (action != null) lastAction[0] = action
    AnimatedVisibility(
        visible = action != null,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The content lambda only ever receives a non-null action. Once the action is cleared,
        // the last set action keeps the content composed while it fades out.
        lastAction[0]?.let { content(it) }
    }
}

/**
 * Renders the toolbar inside PreviewTheme with every callback set, so both optional buttons are
 * visible.
 */
@Composable
fun ToolbarPreview() = PreviewTheme {
        Toolbar(
            onClose = { /* Not used */ },
            onShare = { /* Not used */ },
            onFeedback = { /* Not used */ },
        )
    }
