/*
 * Draws a one-line section heading for the podcast home screen, with optional trailing content
 * pushed to the row's end. It also provides a preview wrapper that renders the heading under a
 * given theme type. The text style and colour come from the current podcast destination theme.
 * When showAsSkeleton is true, the title gets the skeleton modifier and the trailing slot is not
 * composed at all.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
internal fun PreviewSectionTitle(themeType: MCDPGPodcastDestinationThemeType) = PreviewRoot(themeType) {
    SectionTitle(
        title = "Title",
        showAsSkeleton = false,
        modifier = Modifier.padding(horizontal = 15.dp),
    )
}

@Composable
internal fun SectionTitle(
    title: String,
    showAsSkeleton: Boolean,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit = { },
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    // The row is at least 51dp tall; otherwise its height is the tallest child's minimum intrinsic
    // height, so any child that fills the height matches the title.
    Row(
        modifier = modifier
            .heightIn(min = 51.dp)
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The skeleton modifier comes after the 10dp vertical padding, so it acts on the area
        // inside that padding.
        Text(
            text = title,
            modifier = Modifier
                .padding(vertical = 10.dp)
                .skeleton(isVisible = showAsSkeleton),
            color = colors.titleText,
            style = typography.sectionTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            minLines = 1,
        )
        // Unweighted children are measured first, so the spacer takes only the width left over,
        // which pushes the trailing content to the end.
        Spacer(
            Modifier.weight(1f),
        )
        // The trailing content is hidden while the title is shown as a skeleton
        if (!showAsSkeleton) {
            trailing()
        }
    }
}
