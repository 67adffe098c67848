/*
 * Renders the game player page as a column with an optional fixed toolbar above a full-size area.
 * That area shows a skeleton while loading, hosts the game container once the page state is Ready,
 * and can overlay a draggable floating toolbar. toolbarType picks which toolbar appears: Default
 * adds Toolbar to the column, and Floating puts FloatingToolbar inside the box. Every toolbar tap
 * and game event is turned into a GameDestinationPlayerPageContentEvent and sent to the single
 * onEvent callback, so the caller decides all reactions.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.ToolbarType
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import kotlin.math.roundToInt
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.FloatingToolbar
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.Toolbar
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent

@Composable
fun GameDestinationPlayerPageContent(
    pageState: GamesDestinationPlayerViewModel.ViewState.PageState,
    toolbarType: ToolbarType,
    isFeedbackEnabled: Boolean,
    onEvent: (event: GameDestinationPlayerPageContentEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Becomes null when feedback is disabled, so Toolbar gets no feedback action; FloatingToolbar
    // never receives one either way.
    val onFeedbackAction = if (isFeedbackEnabled) {
        { onEvent(GameDestinationPlayerPageContentEvent.Feedback) }
    } else {
        null
    }

    Column(modifier) {
        if (toolbarType == ToolbarType.Default) {
            // zIndex(100f) draws the toolbar above the box that follows it in the column.
            Toolbar(
                onClose = { onEvent(GameDestinationPlayerPageContentEvent.Close) },
                onShare = { onEvent(GameDestinationPlayerPageContentEvent.Share) },
                onFeedback = onFeedbackAction,
                modifier = Modifier.zIndex(100f)
            )
        }

        // constraints supplies the box's maximum pixel width and height, which later clamp the
        // floating toolbar's drag. The skeleton shows only for Loading; any state other than
        // Loading or Ready shows neither skeleton nor game.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .skeleton(isVisible = pageState is GamesDestinationPlayerViewModel.ViewState.PageState.Loading)
        ) {
            // Pixel offsets start at (20, 20). remember keeps them across recompositions, but they
            // reset when this box leaves composition.
            var toolbarOffsetX by remember { mutableFloatStateOf(20f) }
            var toolbarOffsetY by remember { mutableFloatStateOf(20f) }

            val parentWidth = constraints.maxWidth
            val parentHeight = constraints.maxHeight

            // The game container exists only while the state is Ready; any other state removes it
            // from composition.
            if (pageState is GamesDestinationPlayerViewModel.ViewState.PageState.Ready) {
                AmaliaGameContainer(
                    config = pageState.config,
                    onTrackEvent = { onEvent(GameDestinationPlayerPageContentEvent.TrackPlayer(it)) },
                    onGameEvent = { event ->
                        when (event) {
                            // A close raised by the game sends the same Close event as the
                            // toolbar's close button.
                            AmaliaGameEvent.Close -> onEvent(GameDestinationPlayerPageContentEvent.Close)
                            is AmaliaGameEvent.Error -> onEvent(GameDestinationPlayerPageContentEvent.Error(event.error))
                            AmaliaGameEvent.GameLoaded -> onEvent(GameDestinationPlayerPageContentEvent.GameLoaded)
                            AmaliaGameEvent.InGameStarted -> onEvent(GameDestinationPlayerPageContentEvent.InGameStarted)
                            AmaliaGameEvent.InGameCompleted -> onEvent(GameDestinationPlayerPageContentEvent.InGameCompleted)
                            is AmaliaGameEvent.InGameResult -> onEvent(GameDestinationPlayerPageContentEvent.InGameResult(event))
                        }
                    }
                )
            }

            if (toolbarType == ToolbarType.Floating) {
                // Draggable toolbar, kept inside the parent's bounds
                val modifier = Modifier
                    .offset { IntOffset(toolbarOffsetX.roundToInt(), toolbarOffsetY.roundToInt()) }
                    .pointerInput(Unit) {
                        // consume() stops other handlers from also acting on the drag. Each axis
                        // is clamped so the toolbar stays inside the box. For example, with
                        // parentWidth 1080 and a toolbar width of 200, x is limited to 0..880, so
                        // a +50 drag from 860 ends at 880.
                        detectDragGestures { change, dragAmount ->
                            change.consume()
                            toolbarOffsetX = (toolbarOffsetX + dragAmount.x).coerceIn(
                                0f,
                                parentWidth.toFloat() - size.width
                            )
                            toolbarOffsetY = (toolbarOffsetY + dragAmount.y).coerceIn(
                                0f,
                                parentHeight.toFloat() - size.height
                            )
                        }
                    }

                // Only Close is wired here, so Share and Feedback are unavailable in floating
                // mode.
                FloatingToolbar(
                    onClose = { onEvent(GameDestinationPlayerPageContentEvent.Close) },
                    modifier = modifier
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewPageContent(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean
) = PreviewTheme(isDarkTheme) {
    // Previews the Loading skeleton with the floating toolbar, once for each theme value the
    // provider supplies.
    GameDestinationPlayerPageContent(
        pageState = GamesDestinationPlayerViewModel.ViewState.PageState.Loading,
        toolbarType = ToolbarType.Floating,
        isFeedbackEnabled = true,
        onEvent = {}
    )
}
