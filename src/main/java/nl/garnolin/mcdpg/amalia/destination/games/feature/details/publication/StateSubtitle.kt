/*
 * Draws a short, colored subtitle for a game's progress state. The public composable turns the
 * state into a color, a text style and a text, then hands them to a private overload that draws
 * the text. Idle, Started and Completed states each get their own color, and all of them share one
 * text style. Any other state returns early, so nothing is drawn. The preview functions show each
 * case inside PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * The color, style and localized strings come from the current values of LocalThemeData and
 * LocalStringProvider. This means the result depends on what the surrounding composition provides.
 */
@Composable
fun StateSubtitle(
    progressState: GamePublicationItem.ProgressState,
    modifier: Modifier = Modifier,
) {
    val themeData = LocalThemeData.current.gameState
    val stringProvider = LocalStringProvider.current

    // Idle and Started are matched by equality, while Completed is matched with is so that both of
    // its subtypes fall into one branch.
    val (color, textStyle, text) = when {
        progressState == GamePublicationItem.ProgressState.Idle -> Triple(
            themeData.subtitle.colors.idle,
            themeData.subtitle.textStyle,
            stringProvider.getString(StringKey.Destination.Game.NotPlayedYetSubtitle),
        )

        progressState == GamePublicationItem.ProgressState.Started -> Triple(
            themeData.subtitle.colors.started,
            themeData.subtitle.textStyle,
            stringProvider.getString(StringKey.Destination.Game.PausedSubtitle),
        )

        progressState is GamePublicationItem.ProgressState.Completed -> Triple(
            themeData.subtitle.colors.completed,
            themeData.subtitle.textStyle,
            when (progressState) {
                GamePublicationItem.ProgressState.Completed.WithoutResult -> stringProvider.getString(
                    StringKey.Destination.Game.CompletedSubtitle,
                )

                is GamePublicationItem.ProgressState.Completed.Result -> progressState.completionText
            },
        )

        // Unsupported and any other state show no subtitle
        else -> return
    }

    StateSubtitle(
        color = color,
        textStyle = textStyle,
        text = text,
        modifier = modifier,
    )
}

/**
 * Text that runs past two lines is cut off and ends with an ellipsis.
 */
@Composable
private fun StateSubtitle(
    color: Color,
    textStyle: TextStyle,
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = textStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

// region Preview

@Composable
fun PreviewStateSubtitleIdle() = PreviewRoot {
    StateSubtitle(
        progressState = GamePublicationItem.ProgressState.Idle,
    )
}

@Composable
fun PreviewStateSubtitleStarted() = PreviewRoot {
    StateSubtitle(
        progressState = GamePublicationItem.ProgressState.Started,
    )
}

@Composable
fun PreviewStateSubtitleCompletedWithoutResult() = PreviewRoot {
    StateSubtitle(
        progressState = GamePublicationItem.ProgressState.Completed.WithoutResult,
    )
}

/**
 * Only completionText is shown here.
 */
@Composable
fun PreviewStateSubtitleCompletedResult() = PreviewRoot {
    // The completion text comes from the state itself, not from a string key.
    StateSubtitle(
        progressState = GamePublicationItem.ProgressState.Completed.Result(
            completionText = "You kicked his ass!",
        ),
    )
}

// endregion
