/*
 * Renders one publication as a tappable row with three parts: a fixed-size state icon, a text
 * column that takes the spare width, and a state indicator at the end. All three read the same
 * progressState, so they stay in step for any state. One showAsSkeleton flag reaches the icon, the
 * title, the subtitle and the indicator together. Theme values come from LocalThemeData. The
 * previews below show Idle, Started and a completed result, each rendered with the theme flag that
 * BooleanPreviewProvider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import java.util.UUID
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Displays a single game publication as a list item.
 *
 * A [GamePublicationListItem] represents an individual [GamePublicationItem]
 * and shows its icon, name and current progress state to the user.
 *
 * @param publication The publication to display.
 * @param onClick Callback invoked when the item is tapped.
 * @param modifier Optional [Modifier] for layout or styling.
 * @param showAsSkeleton Whether to render the content as a skeleton placeholder.
 */
@Composable
fun GamePublicationListItem(
    publication: GamePublicationItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Both theme groups are read once per composition: the title style comes from the game-item
    // theme and the indicator's text style from the primary CTA theme.
    val gameItemThemeData = LocalThemeData.current.gameItem
    val ctaThemeData = LocalThemeData.current.cta

    // The caller's modifier comes first, and clickable is applied before the padding, so the tap
    // target covers the full row width including the 20 dp and 15 dp padding. Top alignment keeps
    // the icon and indicator level with the first line when the title wraps to two lines.
    Row(
        modifier =
            modifier
                .clickable(onClick = onClick)
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 72 dp size is fixed, so the icon keeps its size however many lines the title uses.
        StateIcon(
            publication.icon,
            publication.progressState,
            36.dp,
            modifier =
                Modifier
                    .size(72.dp)
                    .skeleton(isVisible = showAsSkeleton),
        )

        // Weighted children in a Row are measured after the unweighted ones, so this box gets the
        // width the icon and indicator leave over. A long title wraps here instead of pushing the
        // indicator out of the row.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier =
                Modifier
                    .weight(1f),
        ) {
            // The 15 dp horizontal padding spaces the text from the icon on one side and from the
            // indicator on the other.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier =
                    Modifier
                        .padding(horizontal = 15.dp),
            ) {
                // The title is capped at two lines and ellipsized after that, which the long-name
                // previews exercise.
                Text(
                    text = publication.name,
                    style = gameItemThemeData.textStyles.title,
                    modifier =
                        Modifier
                            .skeleton(isVisible = showAsSkeleton),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )

                // The subtitle is driven by progressState alone and sits 5 dp below the title.
                StateSubtitle(
                    publication.progressState,
                    Modifier.padding(top = 5.dp).skeleton(isVisible = showAsSkeleton),
                )
            }
        }

        // The skeleton flag is passed as a parameter here, unlike the icon and texts, which get it
        // through the skeleton modifier.
        StateButtonIndicator(
            progressState = publication.progressState,
            textStyle = ctaThemeData.primary.textStyle,
            modifier =
                Modifier
                    .wrapContentSize(),
            showAsSkeleton = showAsSkeleton,
        )
    }
}

/**
 * This is the baseline preview, with a short name and the Idle state.
 */
@Preview(
    group = "GamePublicationListItem",
    name = "Idle",
)
@Composable
fun PreviewGamePublicationListItemIdle(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    // PreviewRoot receives each theme flag from the provider, so this preview renders once per
    // Boolean value.
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        GamePublicationListItem(
            onClick = {},
            publication =
                GamePublicationItem(
                    publicationId = "75c636d0-1829-475d-aef0-82a6ea3f2afe",
                    name = "Eén pagina",
                    progressState = GamePublicationItem.ProgressState.Idle,
                    icon = GameIcon(src = "", alt = "E_BOOK"),
                    largeIcon = GameIcon(src = "", alt = "E_BOOK"),
                    spotlightCompletionText = "",
                ),
        )
    }
}

/**
 * This preview uses a long name to show the two-line ellipsis together with the Started state.
 */
@Preview(
    group = "GamePublicationListItem",
    name = "Long text Started",
)
@Composable
fun PreviewGamePublicationListItemLongTextStarted(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        GamePublicationListItem(
            onClick = {},
            publication =
                GamePublicationItem(
                    publicationId = "75c636d0-1829-475d-aef0-82a6ea3f2afe",
                    name = "Stappenplan: zo zorg je voor zuivere lucht! (vrije bron)",
                    progressState = GamePublicationItem.ProgressState.Started,
                    icon = GameIcon(src = "", alt = "E_BOOK"),
                    largeIcon = GameIcon(src = "", alt = "E_BOOK"),
                    spotlightCompletionText = "",
                ),
        )
    }
}

/**
 * This preview keeps the same long name but switches to a completed state that carries a result.
 */
@Preview(
    group = "GamePublicationListItem",
    name = "Long text Completed",
)
@Composable
fun PreviewGamePublicationListItemLongTextCompl(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(
        isDarkTheme = isDarkTheme,
    ) {
        // The completion text "10/10" lives on the Completed.Result state, so the parts driven by
        // progressState can show it.
        GamePublicationListItem(
            onClick = {},
            publication =
                GamePublicationItem(
                    publicationId = "75c636d0-1829-475d-aef0-82a6ea3f2afe",
                    name = "Stappenplan: zo zorg je voor zuivere lucht! (vrije bron)",
                    progressState = GamePublicationItem.ProgressState.Completed.Result(completionText = "10/10"),
                    icon = GameIcon(src = "", alt = "E_BOOK"),
                    largeIcon = GameIcon(src = "", alt = "E_BOOK"),
                    spotlightCompletionText = "",
                ),
        )
    }
}
