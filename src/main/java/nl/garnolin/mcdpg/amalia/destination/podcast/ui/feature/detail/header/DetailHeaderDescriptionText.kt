package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.ellipsis.PodcastDestinationEllipsisedText
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import w2.j_2

@Composable
internal fun DetailHeaderDescriptionText(
    description: String,
    modifier: Modifier = Modifier,
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    // Body style recoloured with the header content colour so the text stands out against the
    // header.
    val textStyle =
        typography.largeBody.copy(
            color = colors.detailHeaderContent,
            textAlign = j_2.g(j_2.b.a()),
        )
    // Capped at five lines with resizing disabled, so a long description is cut off instead of
    // growing the header.
    PodcastDestinationEllipsisedText(
        text = description,
        maxLines = 5,
        textStyle = textStyle,
        isResizeEnabled = false,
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
