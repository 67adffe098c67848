/*
 * Lays out a game page: an optional fixed toolbar on top, then a full-width box that shows a
 * skeleton placeholder until a config arrives and then hosts the game container. The box can also
 * overlay a draggable floating toolbar. Game events go to the caller's callbacks. The floating
 * toolbar's position is state remembered inside the box and is clamped against the box's
 * constraints on every drag.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import kotlin.math.roundToInt

@Composable public fun PageContent(
  config: AmaliaGameConfig?,
  toolbarType: ToolbarType,
  onTrackPlayerEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
  onError: (AmaliaGameException) -> Unit,
  onClose: () -> Unit,
  onShare: (() -> Unit)?,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier,
  ) {
    if (toolbarType == ToolbarType.Default) {
      // The zIndex of 100 draws the toolbar over the box below it if the two overlap.
      Toolbar(
        onClose = onClose,
        onShare = onShare,
        modifier = Modifier.zIndex(100f),
      )
    }

    BoxWithConstraints(
      modifier =
        Modifier.fillMaxWidth()
          .skeleton(
            isVisible = config === null,
          ),
    ) {
      // The toolbar starts 20 px from the box's top-left corner, because the offset lambda reads
      // these values as pixels.
      var toolbarOffsetX by remember { mutableFloatStateOf(20f) }
      var toolbarOffsetY by remember { mutableFloatStateOf(20f) }
      val parentWidth = constraints.maxWidth
      val parentHeight = constraints.maxHeight

      // While config is null, only the skeleton is shown and no game is created.
      if (config !== null) {
        AmaliaGameContainer(
          config = config,
          onTrackEvent = onTrackPlayerEvent,
          onGameEvent = { event ->
            when (event) {
              // These lifecycle and result events need no action on this page, so they are
              // deliberately ignored.
              AmaliaGameEvent.GameLoaded, AmaliaGameEvent.InGameStarted,
              AmaliaGameEvent.InGameCompleted, is AmaliaGameEvent.InGameResult,
              -> {}
              AmaliaGameEvent.Close -> onClose()
              is AmaliaGameEvent.Error -> onError(event.error)
            }
          },
        )
      }

      if (toolbarType === ToolbarType.Floating) {
        // The pointer input is keyed on the parent's size, so the drag handler restarts with new
        // bounds whenever the box is resized.
        FloatingToolbar(
          onClose = onClose,
          modifier =
            Modifier.offset { IntOffset(toolbarOffsetX.roundToInt(), toolbarOffsetY.roundToInt()) }
              .pointerInput(parentWidth, parentHeight) {
                // Drag the toolbar around, keeping it inside the parent bounds
                detectDragGestures { change, dragAmount ->
                  change.consume()

                  // Here, size is the toolbar's own size. For example, with a 400 px parent, a 60
                  // px toolbar at 330 and a +20 drag, the result is 350, which is clamped to 340
                  // so the right edge stays inside.
                  toolbarOffsetX =
                    (toolbarOffsetX + dragAmount.x).coerceIn(0f, parentWidth.toFloat() - size.width)
                  toolbarOffsetY =
                    (toolbarOffsetY + dragAmount.y).coerceIn(0f, parentHeight.toFloat() - size.height)
                }
              },
        )
      }
    }
  }
}

@Composable
public fun PreviewPageContent(isDarkTheme: Boolean) {
  PreviewTheme(isDarkTheme) {
    // A null config previews the loading skeleton under the default toolbar.
    PageContent(
      config = null,
      toolbarType = ToolbarType.Default,
      onTrackPlayerEvent = {},
      onError = {},
      onClose = {},
      onShare = {},
    )
  }
}
