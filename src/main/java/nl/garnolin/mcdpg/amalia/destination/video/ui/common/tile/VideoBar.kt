/*
 * Renders one video row: a 16:9 thumbnail overlaid with an auth marker and a state label, followed
 * by the title. VideoBar reads colors and typography from composition locals and dims the
 * thumbnail and title while data.isPlaying is true. A click reports the row's link together with
 * an ItemClickData built from the id, the row index and the teaser metadata. StateLabel switches
 * between a duration pill with a play icon and an uppercase "now playing" label.
 * PreviewHomeVideoBar wraps VideoBar in Preview with mock data for either state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.auth.InlineAuthMarker
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

@Composable
fun PreviewHomeVideoBar(
    isPlaying: Boolean
) {
    Preview {
        // Picks the dedicated playing mock or the first list entry; first() throws if the mock
        // list is empty.
        val data = if (isPlaying) HomeMockData.videoBarDataIsPlaying else HomeMockData.videoBarDataList.first()
        // Index 0 and a no-op click handler are enough for a static preview.
        VideoBar(index = 0, data = data, onLinkClick = { _, _ -> })
    }
}

@Composable
private fun StateLabel(isPlaying: Boolean, data: VideoBarData) {
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current
    // Corner radius in percent; the "now playing" label is square
    val corner = if (isPlaying) 0 else 50

    // The shape arguments are topStart, topEnd, bottomEnd and bottomStart percentages, so only the
    // end side is rounded, at 50% of the label's height when not playing.
    Row(
        modifier = Modifier
            .padding(4.dp)
            .background(
                colors.durationLabelBackground,
                RoundedCornerShape(0, corner, corner, 0)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Duration text sits before the play icon, which takes the row's height through
        // FillHeight.
        if (!isPlaying) {
            Text(
                text = data.duration,
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .padding(start = 6.dp, end = 4.dp),
                color = colors.durationLabelText,
                style = typography.videoDuration
            )
            Image(
                painter = painterResource(id = R.drawable.mcdpg_video_destination_ic_play),
                contentDescription = null,
                contentScale = ContentScale.FillHeight
            )
        } else {
            // The resolved string is uppercased in code rather than through the style; no color is
            // passed, so the text uses the nowPlaying style or the default color.
            val text = provideString(StringKey.Media.Video.CurrentVideo).uppercase()
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
                style = typography.nowPlaying
            )
        }
    }
}

@Composable
internal fun VideoBar(
    index: Int,
    data: VideoBarData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current
    val isPlaying = data.isPlaying
    // The alpha eases between 1 and 0.3 whenever isPlaying flips; on first composition it starts
    // at the target value without animating.
    val alphaAnim by animateFloatAsState(targetValue = if (isPlaying) .3f else 1f)

    // Padding comes before clickable, so the touch and ripple area is inset 8dp on each side of
    // the caller's bounds.
    Row(
        modifier = modifier
            .padding(horizontal = 8.dp)
            .clickable { onLinkClick(data.link, ItemClickData(data.id, index, data.teaserMetaData)) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail is 128dp wide and 72dp tall (128 × 9 / 16); the skeleton covers it with
        // square corners when requested.
        Box(
            modifier = Modifier
                .width(128.dp)
                .aspectRatio(16f / 9)
                .skeleton(shape = RectangleShape, isVisible = showAsSkeleton),
            contentAlignment = Alignment.TopStart
        ) {
            // matchParentSize keeps the image from affecting the Box size; only the image fades,
            // not the overlays.
            AsyncImage(
                model = data.imageUrl,
                contentDescription = data.title,
                modifier = Modifier
                    .matchParentSize()
                    .alpha(alphaAnim),
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop
            )
            // The auth marker is pinned bottom-start, while the state label takes the Box's
            // default top-start alignment.
            InlineAuthMarker(
                authMarkerType = data.authMarkerType,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(4.dp)
            )
            // Declared last, so it draws above the image and the marker.
            StateLabel(isPlaying, data)
        }
        Spacer(modifier = Modifier.width(10.dp))
        // The title fades with the same animated alpha as the image and is capped at three lines.
        Text(
            text = data.title,
            modifier = Modifier
                .alpha(alphaAnim)
                .skeleton(isVisible = showAsSkeleton),
            color = colors.titleText,
            maxLines = 3,
            style = typography.videoTileTitle
        )
    }
}
