/*
 * Holds a composable that renders the game destination player page content with fixed arguments
 * and no state of its own.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.ToolbarType
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel

/**
 * Invoking this lambda shows the Loading page with the default toolbar and feedback enabled. The
 * empty onEvent handler drops every content event.
 */
@Suppress("FunctionMaxLength")
internal val gameDestinationPlayerPageContentLambda1 = @Composable {
    GameDestinationPlayerPageContent(
        pageState = GamesDestinationPlayerViewModel.ViewState.PageState.Loading,
        toolbarType = ToolbarType.Default,
        isFeedbackEnabled = true,
        onEvent = {},
    )
}
