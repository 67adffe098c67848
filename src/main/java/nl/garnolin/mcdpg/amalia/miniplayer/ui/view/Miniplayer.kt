/*
 * Draws an animated, clickable miniplayer bar from a Progress value and a MiniplayerViewState.
 * Miniplayer handles showing and hiding the bar, and passes the view-state fields and three click
 * callbacks to MiniplayerContent. MiniplayerContent reads the current miniplayer theme and layers
 * a background under a column made of a progress row and a row of cover art, media text,
 * play/pause and close buttons. When progress.isLive is set, the progress bar is left out and the
 * pause icon becomes a stop icon.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress

@Composable
internal fun Miniplayer(
    progress: Progress,
    viewState: MiniplayerViewState,
    onPlayPauseClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onContainerClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // When isActive changes, the bar slides by half its measured height while fading from or to
    // zero alpha, and the content leaves composition once the exit finishes. For example, an
    // 80px-tall bar enters starting 40px below its resting place.
    AnimatedVisibility(
        visible = viewState.isActive,
        enter = slideInVertically(
            initialOffsetY = { fullHeight -> fullHeight / 2 },
        ) + fadeIn(initialAlpha = 0f),
        exit = slideOutVertically(
            targetOffsetY = { fullHeight -> fullHeight / 2 },
        ) + fadeOut(targetAlpha = 0f),
    ) {
        // fillMaxWidth is added after the caller's modifier, so any width constraint the caller
        // applied earlier still limits the bar.
        MiniplayerContent(
            progress = progress,
            title = viewState.title,
            subtitle = viewState.subtitle,
            isPlaying = viewState.isPlaying,
            isLoading = viewState.isLoading,
            image = viewState.image,
            onPlayPauseClicked = onPlayPauseClicked,
            onCloseClicked = onCloseClicked,
            onContainerClicked = onContainerClicked,
            modifier = modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun MiniplayerContent(
    progress: Progress,
    title: String,
    subtitle: String,
    isPlaying: Boolean,
    isLoading: Boolean,
    image: String,
    onPlayPauseClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onContainerClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Colors, dimensions, icons and the background-image flag all come from this composition-local
    // theme, so what is drawn depends on the theme provided above this call.
    val theme = LocalMiniplayerTheme.current

    // The order matters here. Clipping before background makes the background rounded.
    // IntrinsicSize.Min sizes the Box to its children's minimum intrinsic height, which the
    // background layer can fill. Because clickable comes after clip, its ripple stays inside the
    // rounded corners.
    Box(
        modifier = modifier.let { modifier ->
            modifier
                .clip(RoundedCornerShape(theme.dimens.playerCornerRadius))
                .background(theme.colors.playerBackground)
                .height(IntrinsicSize.Min)
                .clickable(onClick = onContainerClicked)
        },
    ) {
        // This is the first child of the Box, so it is drawn behind the Column. Whether the image
        // is shown is left to the theme flag.
        MiniplayerBackground(
            image = image,
            isBackgroundImageShown = theme.values.showBackgroundImage,
        )

        Column {
            // Live streams get a plain 4dp gap where seekable media gets the progress bar plus a
            // 2dp gap.
            if (progress.isLive) {
                Spacer(
                    modifier = Modifier
                        .height(4.dp),
                )
            } else {
                MiniplayerProgressBar(
                    indicatorColor = theme.colors.progressIndicator,
                    trackColor = theme.colors.progressTrack,
                    progress = progress,
                )
                Spacer(
                    modifier = Modifier
                        .height(2.dp),
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.width(width = 10.dp))
                MiniplayerCoverArt(image = image)
                Spacer(modifier = Modifier.width(width = 10.dp))
                // Weight 1f gives the text all the row width left over after the three 10dp
                // spacers, the cover art and the two 44dp buttons.
                MiniplayerMediaInfo(
                    title = title,
                    subtitle = subtitle,
                    titleColor = theme.colors.mediaItemTitleColor,
                    subtitleColor = theme.colors.mediaItemSubtitleColor,
                    modifier = Modifier.weight(1f),
                )
                Spacer(modifier = Modifier.width(width = 10.dp))
                // For live media the paused-state icon is the theme's stop icon, while the same
                // onPlayPauseClicked callback still handles the tap.
                MiniplayerPlayPauseButton(
                    isPlaying = isPlaying,
                    isLoading = isLoading,
                    iconColor = theme.colors.iconColor,
                    playIcon = theme.icons.play,
                    pauseIcon = if (progress.isLive) theme.icons.stop else theme.icons.pause,
                    modifier = Modifier
                        .width(44.dp),
                    onPlayPauseClicked = onPlayPauseClicked,
                )
                MiniplayerCloseButton(
                    color = theme.colors.iconColor,
                    icon = theme.icons.close,
                    modifier = Modifier
                        .width(44.dp),
                    onCloseClicked = onCloseClicked,
                )
            }
            // This fixed 4dp gap always closes the column below the control row, whether or not
            // the media is live.
            Spacer(
                modifier = Modifier
                    .height(4.dp),
            )
        }
    }
}

@Composable
public fun PreviewMiniPlayerWithoutSubtitle(
    theme: PreviewTheme,
) {
    PreviewRoot(
        theme = theme,
    ) {
    }
}

@Composable
public fun PreviewMiniplayer(
    theme: PreviewTheme,
) {
    PreviewRoot(
        theme = theme,
    ) {
    }
}
