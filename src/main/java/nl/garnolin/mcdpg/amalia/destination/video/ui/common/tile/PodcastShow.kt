/*
 * Renders one podcast show tile as a column 126 dp wide: a square cropped cover with rounded
 * corners, the title and subtitle, then a divider. A tap anywhere on the tile passes the show's
 * link and tracking data to the caller. The tracking data is built from the show's id, the tile's
 * position and its teaser metadata. A preview renders the tile with mock data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * The index is not used for layout; it only goes into the tracking data so the caller can tell
 * which position in a list was tapped.
 */
@Composable
internal fun PodcastShow(
  index: Int,
  data: PodcastShowData,
  onLinkClicked: (item: NavLink, view: ItemClickData) -> Unit,
) {
  val colors = LocalVideoDestinationColors.current

  // The clickable sits on the whole column, so the image, the text and the divider all share one
  // tap target.
  Column(
    verticalArrangement = Arrangement.Top,
    modifier = Modifier
      .width(126.dp)
      .clickable { onLinkClicked(data.link, ItemClickData(data.id, index, data.teaserMetaData)) },
  ) {
    AsyncImage(
      model = data.imageUrl,
      contentDescription = data.title,
      modifier = Modifier
        .width(126.dp)
        .height(126.dp)
        .clip(RoundedCornerShape(4.dp)),
      placeholder = previewPlaceholder(),
      contentScale = ContentScale.Crop,
    )
    Spacer(modifier = Modifier.height(5.dp))
    // A Box is as tall as its tallest child, so every tile reserves the same height however short
    // its title is.
    Box(contentAlignment = Alignment.CenterStart) {
      // Invisible copy that reserves the height of the longest possible description
      PodcastShowDescription(
        "\n\n\n",
        "\n",
        maxTitleLines = 3,
        maxSubtitleLines = 1,
        modifier = Modifier.alpha(0f),
      )
      // The visible text is drawn over the reserved space and centred vertically in it, so a
      // one-line title sits mid-block rather than at the top.
      PodcastShowDescription(
        title = data.title,
        subtitle = data.subtitle,
        maxTitleLines = 3,
        maxSubtitleLines = 1,
      )
    }
    Spacer(modifier = Modifier.height(10.dp))
    // The divider uses the theme colour taken from the composition local above.
    HorizontalDivider(thickness = 1.dp, color = colors.divider)
  }
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
internal fun PreviewPodcastShow() {
  Preview {
    PodcastShow(
      index = 0,
      data = HomeMockData.podcastShowData,
      onLinkClicked = { _, _ -> },
    )
  }
}
