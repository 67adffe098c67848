/*
 * Supplies two Compose preview lambdas that draw Miniplayer with fixed progress, a fixed view
 * state and click handlers that do nothing. Both show content progress halfway through, at 5000 of
 * 10000, and buffered to 7000. Their bufferedProgress of 0.7 matches 7000 / 10000. The first wraps
 * the player in a Column and gives it a subtitle, while the second passes an empty subtitle.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress

// Preview content: miniplayer with an episode title, wrapped in a column
internal val miniplayerColumnPreview: @Composable () -> Unit = {
    Column {
        // The click callbacks are empty, so tapping in the preview changes nothing and only the
        // given state is drawn.
        Miniplayer(
            progress = Progress(
                type = Progress.Type.Content,
                position = 5000,
                duration = 10000,
                bufferedPosition = 7000,
                bufferedProgress = 0.7f,
                isLive = false,
            ),
            viewState = MiniplayerViewState(
                title = "Trailer: Kees V.",
                subtitle = "De Overval",
                isPlaying = true,
                isLoading = false,
            ),
            onContainerClicked = {},
            onCloseClicked = {},
            onPlayPauseClicked = {},
        )
    }
}

// Preview content: miniplayer without an episode title
internal val miniplayerPreview: @Composable () -> Unit = {
    Miniplayer(
        progress = Progress(
            type = Progress.Type.Content,
            position = 5000,
            duration = 10000,
            bufferedPosition = 7000,
            bufferedProgress = 0.7f,
            isLive = false,
        ),
        viewState = MiniplayerViewState(
            title = "Racing Radio",
            subtitle = "",
            isPlaying = true,
                isLoading = false,
        ),
        onContainerClicked = {},
        onCloseClicked = {},
        onPlayPauseClicked = {},
    )
}
