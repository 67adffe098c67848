/*
 * Draws a fixed 136 by 200 dp show poster: a cropped image fills the whole box, and an optional
 * upper-case label is centred on top of it. The whole poster is one tap target, and it can be
 * drawn as a loading skeleton. A preview shows it with a sample title and an empty image URL.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography

/**
 * The empty imageUrl means this preview relies on the placeholder image.
 */
@Composable
internal fun PreviewHomeVideoPoster() {
  Preview {
    ShowPoster(
      title = "Wat is voorbeeld.example?",
      imageUrl = "",
      onClick = {},
      showAsSkeleton = false,
    )
  }
}

@Composable
internal fun ShowPoster(
  title: String?,
  imageUrl: String?,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  showAsSkeleton: Boolean = false,
) {
  val typography = LocalVideoDestinationTypography.current
  val colors = LocalVideoDestinationColors.current
  // The skeleton modifier comes after clickable, so it is applied inside the clickable area.
  Box(
    contentAlignment = Alignment.Center,
    modifier = modifier
      .width(136.dp)
      .height(200.dp)
      .clickable(onClick = onClick)
      .skeleton(isVisible = showAsSkeleton),
  ) {
    // The image has no content description because the title label, when present, is drawn as text
    // on top.
    AsyncImage(
      model = imageUrl,
      contentDescription = null,
      modifier = Modifier.matchParentSize(),
      placeholder = previewPlaceholder(),
      contentScale = ContentScale.Crop,
    )
    // A null title draws no label at all, leaving only the image.
    title?.let {
      Text(
        text = title.uppercase(),
        modifier = Modifier
          .padding(5.dp)
          .background(colors.showLabelBackground)
          .padding(5.dp),
        style = typography.showLabel,
      )
    }
  }
}
