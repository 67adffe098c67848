/*
 * Maps a game publication's progress state to a theme and label for a call-to-action button, then
 * renders it through TextCtaButton. Started is the only state that uses the secondary theme and
 * the continue label, and every other state gets the primary theme with the play label. The three
 * previews wrap the button in PreviewRoot and pass the primary and secondary button styles from
 * GamesTheme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.GamesTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

// Theme and label shown by the play button for a given progress state.
private data class PlayButtonData(
    val theme: ButtonThemeData,
    val stringKey: StringKey,
)

@Composable
internal fun PlayButton(
    progressState: GamePublicationItem.ProgressState,
    primaryThemeData: ButtonThemeData,
    secondaryThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    /**
     * The when is used as an expression with no else branch, so it must stay exhaustive, and a new
     * ProgressState case will not compile until it is mapped here.
     */
    val data = when (progressState) {
        GamePublicationItem.ProgressState.Unsupported,
        GamePublicationItem.ProgressState.Idle,
            -> PlayButtonData(primaryThemeData, StringKey.Destination.Game.PlayGameCta)

        is GamePublicationItem.ProgressState.Completed -> PlayButtonData(primaryThemeData, StringKey.Destination.Game.PlayGameCta)
        GamePublicationItem.ProgressState.Started -> PlayButtonData(secondaryThemeData, StringKey.Destination.Game.ContinueGameCta)
    }

    /**
     * The label is resolved when the button is composed, by reading the string provider from the
     * current composition locals.
     */
    TextCtaButton(
        text = LocalStringProvider.current.getString(data.stringKey),
        buttonThemeData = data.theme,
        onClick = onClick,
        modifier = modifier,
    )
}

/**
 * The previews cover the Started, Idle and Completed states, with Completed shown without a result.
 */
@Preview
@Composable
internal fun PreviewPlayButtonStarted() {
    PreviewRoot {
        PlayButton(
            progressState = GamePublicationItem.ProgressState.Started,
            primaryThemeData = GamesTheme.buttons.primary,
            secondaryThemeData = GamesTheme.buttons.secondary,
            onClick = {},
        )
    }
}

@Preview
@Composable
internal fun PreviewPlayButtonIdle() {
    PreviewRoot {
        PlayButton(
            progressState = GamePublicationItem.ProgressState.Idle,
            primaryThemeData = GamesTheme.buttons.primary,
            secondaryThemeData = GamesTheme.buttons.secondary,
            onClick = {},
        )
    }
}

@Preview()
@Composable
internal fun PreviewPlayButtonCompleted() {
    PreviewRoot {
        // WithoutResult matches the Completed branch, so this preview shows the same primary play
        // button as the Idle preview.
        PlayButton(
            progressState = GamePublicationItem.ProgressState.Completed.WithoutResult,
            primaryThemeData = GamesTheme.buttons.primary,
            secondaryThemeData = GamesTheme.buttons.secondary,
            onClick = {},
        )
    }
}
