/*
 * Draws playback progress as a thin full-width linear bar in colours the caller supplies. A
 * preview composable renders that bar inside PreviewRoot, using the preview theme's miniplayer
 * colours and a fixed content progress.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress

@Composable
internal fun MiniplayerProgressBar(
    indicatorColor: Color,
    trackColor: Color,
    progress: Progress
) {
    // The determinate overload takes its fraction from progress.progress. The fixed 2dp height
    // keeps the bar a hairline across the full width.
    LinearProgressIndicator(
        progress = progress.progress,
        modifier = Modifier
            .height(2.dp)
            .fillMaxWidth(),
        color = indicatorColor,
        trackColor = trackColor,
    )
}

@Composable
internal fun PreviewMiniplayerProgressBar(
    theme: PreviewTheme
) {
    // The theme is built from the current Context on each recomposition, and only its colours are
    // read below.
    val miniplayerTheme = theme.createMiniplayerTheme(LocalContext.current)

    PreviewRoot(theme = theme) {
        MiniplayerProgressBar(
            indicatorColor = miniplayerTheme.colors.progressIndicator,
            trackColor = miniplayerTheme.colors.progressTrack,
            progress = Progress(
                type = Progress.Type.Content,
                position = 75,
                duration = 100
            )
        )
    }
}
