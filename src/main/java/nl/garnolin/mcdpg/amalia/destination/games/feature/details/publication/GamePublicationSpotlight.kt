/*
 * Shows one game publication in spotlight form, stacked and centred: a large clickable state icon,
 * an optional title, then a play button or completion text depending on the publication's progress
 * state. Sizes and text styles come from the spotlight section of LocalThemeData. The same
 * onPlayClick fires from both the icon and the play button. showAsSkeleton adds the skeleton
 * modifier to each visible element so the layout can be drawn as a placeholder. Two previews
 * render it in dark and light themes from mock data with the progress state overridden.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.ProgressState
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * The caller's modifier applies only to the outer Column; each child builds its own Modifier so
 * skeleton and padding stay per element.
 */
@Composable
internal fun GamePublicationSpotlight(
    publication: GamePublicationItem,
    isTitleVisible: Boolean,
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    val spotlight = LocalThemeData.current.spotlight
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The state image is half the spotlight image size: for example, an image size of 120
        // gives a 120.dp icon with a 60.dp state image.
        StateIcon(
            icon = publication.largeIcon,
            progressState = publication.progressState,
            stateImageSize = (spotlight.image.size / 2).dp,
            modifier = Modifier
                .size(spotlight.image.size.dp)
                .clickable(
                    onClick = onPlayClick,
                )
                .skeleton(isVisible = showAsSkeleton),
        )
        Spacer(modifier = Modifier.size(15.dp))
        // The second spacer sits inside this branch, so hiding the title leaves a single 15.dp gap
        // between the icon and what follows instead of two.
        if (isTitleVisible) {
            Text(
                text = publication.name,
                style = spotlight.textStyles.title,
                fontSize = 20.sp,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton),
            )
            Spacer(modifier = Modifier.size(15.dp))
        }
        // Binding the state to a local val lets the Result check below smart-cast it and read
        // completionText; all three non-completed states get the same play button, and any other
        // state renders nothing here.
        when (val progressState = publication.progressState) {
            ProgressState.Unsupported,
            ProgressState.Idle,
            ProgressState.Started,
            -> {
                PlayButton(
                    progressState = publication.progressState,
                    primaryThemeData = spotlight.buttons.primary,
                    secondaryThemeData = spotlight.buttons.secondary,
                    onClick = onPlayClick,
                    modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                )
            }
            is ProgressState.Completed -> {
                Text(
                    text = publication.spotlightCompletionText,
                    style = spotlight.textStyles.subtitle,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .skeleton(isVisible = showAsSkeleton),
                )

                // Only the Result subtype adds a second line, drawn in the theme's completed
                // colour with 5.dp top padding to sit under the general completion text.
                if (progressState is ProgressState.Completed.Result) {
                    Text(
                        text = progressState.completionText,
                        style = spotlight.textStyles.subtitle,
                        color = LocalThemeData.current.gameState.subtitle.colors.completed,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 5.dp)
                            .skeleton(isVisible = showAsSkeleton),
                    )
                }
            }
            else -> {}
        }
    }
}

/**
 * The dark preview forces a Completed.Result with a long completion text, so it shows both
 * completion lines and how long text wraps.
 */
@Preview(uiMode = UI_MODE_NIGHT_YES, showBackground = true)
@Composable
fun PreviewGamePublicationSpotlightDark() = PreviewRoot(isDarkTheme = true) {
    GamePublicationSpotlight(
        publication = GamesDestinationMockData.detail.variants.items.first().publications.first().copy(
            progressState = ProgressState.Completed.Result(
                completionText = "dit is een heel lang verhaal om maar de lay outs lekker te krijgen",
            ),
        ),
        isTitleVisible = true,
        onPlayClick = {},
    )
}

/**
 * The light preview forces Started, so it shows the play button branch instead of the completion
 * texts.
 */
@Preview(uiMode = UI_MODE_NIGHT_NO, showBackground = true)
@Composable
fun PreviewGamePublicationSpotlightLight() = PreviewRoot(isDarkTheme = false) {
    GamePublicationSpotlight(
        publication = GamesDestinationMockData.detail.variants.items.first().publications.first().copy(
            progressState = ProgressState.Started,
        ),
        isTitleVisible = true,
        onPlayClick = {},
    )
}
