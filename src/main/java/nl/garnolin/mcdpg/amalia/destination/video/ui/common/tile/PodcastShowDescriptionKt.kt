/*
 * Lays out a podcast show's title above its subtitle in a column. Both lines are inset 8dp
 * horizontally and cut off with an ellipsis after the number of lines the caller chooses. Their
 * styles come from the video destination typography provided higher in the composition tree.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography

@Composable
internal fun PodcastShowDescription(
    title: String,
    subtitle: String,
    maxTitleLines: Int,
    maxSubtitleLines: Int,
    modifier: Modifier = Modifier,
) {
    // Read once per composition, and both texts take their styles from this same instance.
    val typography = LocalVideoDestinationTypography.current
    Column(
        modifier = modifier,
    ) {
        // maxTitleLines must be at least one, because Compose Text rejects a maxLines below one.
        Text(
            modifier =
                Modifier.padding(
                    horizontal = 8.dp,
                ),
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxTitleLines,
            style = typography.podcastShowTitle,
        )
        // The fixed 5dp gap is always laid out, even when the subtitle is empty.
        Spacer(Modifier.height(5.dp))
        Text(
            modifier =
                Modifier.padding(
                    horizontal = 8.dp,
                ),
            text = subtitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxSubtitleLines,
            style = typography.podcastShowSubtitle,
        )
    }
}
