/*
 * Draws one video tile in Compose: a 16:9 thumbnail box with overlays, and a title below it, all
 * read from a single VideoSquareData value. The data's isPlaying flag picks between two modes. A
 * normal tile shows a play icon and a duration label, and reports taps through onLinkClick with an
 * ItemClickData built from the item id, the list index and the teaser metadata. The playing tile
 * dims its image and title, turns off clicks and shows an uppercase current-video label instead. A
 * preview composable feeds mock data into the tile for either mode.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.auth.InlineAuthMarker
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show.ShowMockData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * The index is used only in the ItemClickData sent on tap, so callers must pass the tile's list
 * position for tracking to be right; showAsSkeleton defaults to false, which hides the skeleton
 * overlays.
 */
@Composable
fun VideoSquare(
    index: Int,
    data: VideoSquareData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val typography = LocalVideoDestinationTypography
        .current
    val colors = LocalVideoDestinationColors.current
    val isPlaying = data.isPlaying
    // Only the thumbnail and the title take this alpha; the auth marker and the corner labels stay
    // fully opaque, so a playing tile shows its image and title at 30% while its label stays
    // sharp.
    val contentAlpha = if (isPlaying) 0.3f else 1f

    // Padding comes before clickable in the chain, so the 8dp side margins fall outside the tap
    // area. Disabling clickable while playing means tapping the current video never calls
    // onLinkClick.
    Column(
        modifier = modifier
            .padding(
                horizontal = 8.dp
            )
            .clickable(
                enabled = !isPlaying,
                onClick = {
                    onLinkClick(
                        data.link,
                        ItemClickData(
                            data.id,
                            index,
                            data.teaserMetaData
                        )
                    )
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The height follows from the full width, so a 320dp wide tile gets a 180dp tall
        // thumbnail. The skeleton here uses square corners to match the image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .skeleton(shape = RectangleShape, isVisible = showAsSkeleton)
        ) {
            // Thumbnail
            AsyncImage(
                model = data.imageUrl,
                contentDescription = data.title,
                modifier = Modifier
                    .matchParentSize()
                    .alpha(contentAlpha),
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop
            )
            // The marker is drawn in both modes, pinned to the top-right corner with 4dp inset,
            // and is not dimmed.
            InlineAuthMarker(
                data.authMarkerType,
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
            )
            // Play button
            if (!isPlaying) {
                // The icon is purely decorative, so it has no content description; the thumbnail
                // already carries the title for accessibility.
                Image(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(48.dp),
                    painter = painterResource(id = R.drawable.mcdpg_video_destination_ic_play),
                    contentDescription = null
                )
                // Duration label
                Text(
                    text = data.duration,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(4.dp)
                        .background(colors.durationLabelBackground, RectangleShape)
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                    color = colors.durationLabelText,
                    style = typography.videoDuration
                )
            } else {
                // The localized string is uppercased in code, so the string resource itself can
                // stay in normal case.
                Text(
                    text = provideString(StringKey.Media.Video.CurrentVideo)
                        .uppercase(),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(4.dp)
                        .background(colors.nowPlayingLabelBackground, RectangleShape)
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                    color = colors.nowPlayingLabelText,
                    style = typography.nowPlaying
                )
            }
        }
        // Title
        Text(
            text = data.title,
            modifier = Modifier
                .padding(
                    top = 8.dp,
                    bottom = 16.dp
                )
                .alpha(contentAlpha)
                .skeleton(isVisible = showAsSkeleton),
            color = colors.titleText,
            style = typography.videoTileTitle
        )
    }
}

/**
 * Lets a preview show either tile mode from one flag. Clicks are ignored, and the skeleton stays
 * off through the default.
 */
@Composable
fun PreviewVideoSquare(
    isPlaying: Boolean
) {
    // Only the choice of mock object differs between the two previews; both go through the same
    // VideoSquare call.
    val data: VideoSquareData = if (isPlaying) {
        ShowMockData.showVideoSquareDataIsPlaying
    } else {
        ShowMockData.showVideoSquareData
    }

    // The background and 8dp padding are set on the tile's modifier, so the preview shows the
    // tile's own 8dp side padding inside them.
    Preview(
        content = {
            VideoSquare(
                index = 0,
                data = data,
                onLinkClick = { _, _ -> },
                modifier = Modifier
                    .background(LocalVideoDestinationColors.current.background)
                    .padding(8.dp)
            )
        }
    )
}
