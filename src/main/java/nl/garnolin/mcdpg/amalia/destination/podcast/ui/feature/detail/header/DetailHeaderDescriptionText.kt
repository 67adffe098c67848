/*
 * Renders the hero description as centred text in the theme's large body style and header content
 * colour, and hands truncation to the shared ellipsis component; a preview shows it with mock
 * data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.ellipsis.PodcastDestinationEllipsisedText
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun DetailHeaderDescriptionText(
    description: String,
    modifier: Modifier = Modifier,
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    // copy keeps the large body font settings and overrides only the colour and the alignment, so
    // the text lines up with the centred header.
    val textStyle =
        typography.largeBody.copy(
            color = colors.detailHeaderContent,
            textAlign = TextAlign.Center,
        )
    // The five-line cap and the enforceMinLines switch are both passed to the shared ellipsis
    // component, which applies them.
    PodcastDestinationEllipsisedText(
        contentText = description,
        lineCount = 5,
        textStyle = textStyle,
        enforceMinLines = false,
        modifier = modifier,
    )
}

@Composable
fun PreviewDetailHeaderDescriptionText() {
    PreviewRoot {
        DetailHeaderDescriptionText(
            DetailMockData.detailHighlight.description,
        )
    }
}
