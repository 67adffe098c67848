/*
 * Builds the top of the podcast info sheet. The podcast artwork is drawn blurred and faded as a
 * full-width backdrop. Over it, a centred column stacks a pill-shaped handle bar, a sharp square
 * copy of the same artwork, and the title. Colours and the text style come from
 * LocalPodcastDestinationTheme, so the header follows the active podcast theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData

@Composable
internal fun PodcastInfoOverlayHeader(podcastInfo: PodcastInfo) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors

    // The same imageUrl feeds both this blurred backdrop and the AsyncImage below. The column
    // passed as the trailing lambda is the content shown with the backdrop.
    BlurredImage(
        imageUrl = podcastInfo.imageUrl,
        fadeColor = colors.albumArtFade,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The 15 dp horizontal padding keeps centred, wrapping titles off the edges. The fixed
        // parts add up to 10 + 5 + 15 + 124 + 10 + 15 = 179 dp of height, plus the title's own
        // height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // This is a 50 by 5 dp bar drawn with CircleShape, so its ends are fully rounded. It
            // stands in for the drag handle, since PodcastInfoOverlay leaves the sheet's own
            // handle slot empty.
            Box(
                modifier = Modifier
                    .height(5.dp)
                    .width(50.dp)
                    .background(color = colors.surface, shape = CircleShape),
            )
            Spacer(modifier = Modifier.height(15.dp))
            // Crop fills the 124 dp square, so non-square artwork is trimmed rather than
            // letterboxed, and the clip rounds its corners by 5 dp. contentDescription is null
            // because the title below already names the podcast.
            AsyncImage(
                model = podcastInfo.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(124.dp)
                    .clip(RoundedCornerShape(5.dp)),
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = podcastInfo.title,
                color = colors.detailHeaderContent,
                textAlign = TextAlign.Center,
                style = typography.title,
            )
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}

@PreviewLightDark
@Composable
fun PreviewPodcastInfoOverlayHeader() {
    PreviewRoot {
        PodcastInfoOverlayHeader(DetailMockData.podcastInfo)
    }
}
