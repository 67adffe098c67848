/*
 * Draws a round, clickable play/pause control for the miniplayer, plus a preview that stacks its
 * states in a column. MiniplayerPlayPauseButton shows a spinner while loading and two cross-fading
 * icons otherwise, handing each icon's fade to AnimatedIcon. The caller owns the playing and
 * loading flags and receives taps through onPlayPauseClicked, so the button keeps no state of its
 * own.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme

/**
 * Shows one tinted drawable that fades in when isVisible becomes true and fades out when it
 * becomes false.
 */
@Composable
private fun AnimatedIcon(
    isVisible: Boolean,
    iconColor: Color,
    @DrawableRes res: Int,
    contentDescription: String,
) {
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Image(
            painter = painterResource(res),
            contentDescription = contentDescription,
            colorFilter = ColorFilter.tint(iconColor),
        )
    }
}

/**
 * iconColor tints both icons and the spinner. Taps are ignored while isLoading is true, so a click
 * during loading never reaches onPlayPauseClicked.
 */
@Composable
public fun MiniplayerPlayPauseButton(
    isPlaying: Boolean,
    isLoading: Boolean,
    iconColor: Color,
    @DrawableRes playIcon: Int,
    @DrawableRes pauseIcon: Int,
    modifier: Modifier = Modifier,
    onPlayPauseClicked: () -> Unit,
) {
    // Clipping to CircleShape before clickable keeps the click ripple inside a circle.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable(enabled = !isLoading) { onPlayPauseClicked() },
        contentAlignment = Alignment.Center,
    ) {
        if (!isLoading) {
            // Fade between the play and pause icons.
            AnimatedIcon(
                isVisible = !isPlaying,
                iconColor = iconColor,
                res = playIcon,
                contentDescription = provideString(StringKey.Common.ContentDescription.Play),
            )
            // For any isPlaying value exactly one icon is visible. For example, isPlaying = true
            // shows pause and hides play. Both icons are centered in the same Box, so they overlap
            // while one fades out and the other fades in.
            AnimatedIcon(
                isVisible = isPlaying,
                iconColor = iconColor,
                res = pauseIcon,
                contentDescription = provideString(StringKey.Common.ContentDescription.Pause),
            )
        } else {
            // Replaces both icons with a fixed 24.dp spinner, so the button keeps a similar
            // footprint while loading.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = iconColor,
                strokeWidth = 2.dp,
            )
        }
    }
}

/**
 * Renders four button states in a column under the given preview theme, each with a no-op click
 * handler.
 */
@Composable
public fun PreviewMiniplayerPlayPauseButton(
    theme: PreviewTheme,
) {
    // Builds the theme from the current context so the icons and colors match the theme being
    // previewed.
    val miniplayerTheme = theme.createMiniplayerTheme(LocalContext.current)
    PreviewRoot(theme) {
        Column {
            val pause = miniplayerTheme.icons.pause
            val play = miniplayerTheme.icons.play
            val stop = miniplayerTheme.icons.stop

            // Loading state: only the spinner shows, even though isPlaying is true.
            MiniplayerPlayPauseButton(
                isPlaying = true,
                isLoading = true,
                iconColor = miniplayerTheme.colors.iconColor,
                playIcon = play,
                pauseIcon = pause,
            ) { }

            MiniplayerPlayPauseButton(
                isPlaying = true,
                isLoading = false,
                iconColor = miniplayerTheme.colors.iconColor,
                playIcon = play,
                pauseIcon = pause,
            ) { }

            // Passes the stop icon as pauseIcon, showing that any drawable can stand for the
            // playing-state icon.
            MiniplayerPlayPauseButton(
                isPlaying = true,
                isLoading = false,
                iconColor = miniplayerTheme.colors.iconColor,
                playIcon = play,
                pauseIcon = stop,
            ) { }

            // Paused state, so only the play icon is visible.
            MiniplayerPlayPauseButton(
                isPlaying = false,
                isLoading = false,
                iconColor = miniplayerTheme.colors.iconColor,
                playIcon = play,
                pauseIcon = pause,
            ) { }
        }
    }
}
