/*
 * Shows the media URIs collected from a StateFlow as a grid of square cells, four to a row, with a
 * heading above the grid when the list has at least one item. Each cell loads its URI through Coil
 * with rounded corners and a shared placeholder. Each filled cell gets a delete button that
 * reports the cell's flat position to the caller. A URI whose last path segment contains "video"
 * also gets a camera badge and is decoded as a video frame. The grid changes only when the flow
 * emits a new list, which recomposes it.
 */
package bralavio.components

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.primaryTextColor
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.mecom.bd.nl.R
import kotlin.math.ceil
import kotlinx.coroutines.flow.StateFlow

@Composable
fun BralaVioImageGalleryComponent(
    selectedImagesFlow: StateFlow<List<Uri>>,
    onImageDeleted: (position: Int) -> Unit
) {
    // collectAsState starts from the flow's current value and recomposes the grid on every new
    // list it emits.
    val selectedImages: List<Uri> by selectedImagesFlow.collectAsState()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        if (selectedImages.isNotEmpty()) {
            Text(
                text = stringResource(id = R.string.report_news_added_photos),
                style = TextStyle(
                    color = MaterialTheme.colors.primaryTextColor,
                    fontSize = 14.sp
                )
            )
        }

        // Four cells per row; cells past the last image stay empty
        repeat(times = ceil(selectedImages.size.toDouble() / 4.0).toInt()) { rows ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Positions run row by row, so 5 images give ceil(5 / 4) = 2 rows and positions
                // 0..7, of which 5, 6 and 7 are empty.
                repeat(times = 4) { columns ->
                    val position = (4 * rows) + columns

                    // weight(1f) splits the row width equally among the four boxes, and
                    // aspectRatio(1f) keeps them square, so a half-filled last row keeps the same
                    // cell size as a full one.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // Trailing cells past the list end get null instead of indexing out of
                        // bounds.
                        val image: Uri? = if (position < selectedImages.size){
                            selectedImages[position]
                        } else {
                            null
                        }

                        // A null uri still draws a cell, because Coil shows the fallback drawable
                        // when the request data is null.
                        SelectedImage(
                            uri = image,
                            position = position,
                            onImageDeleted = onImageDeleted
                        )
                    }
                }

            }

        }
    }

}

@Composable
private fun SelectedImage(
    uri: Uri?,
    position: Int,
    onImageDeleted: (position: Int) -> Unit
) {
    val context = LocalContext.current
    // Only the last path segment is checked, so a null uri or segment counts as not a video.
    val isVideo = uri?.lastPathSegment?.contains("video") ?: false

    Box(
        modifier = Modifier.padding(2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop fills the square cell and trims any overflow instead of letterboxing.
        AsyncImage(
            model = buildImageRequest(context = context, isVideo = isVideo, data = uri).build(),
            contentScale = ContentScale.Crop,
            contentDescription = "selected_image_position_$position"
        )

        // The delete button is drawn only for real items, so empty cells never report a position
        // outside the list.
        uri?.let {
            IconButton(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.TopEnd),
                onClick = {
                    onImageDeleted(position)
                }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.delete_selected_image),
                    contentDescription = "delete_selected_image_position_$position"
                )
            }
        }

        // The badge sits at the bottom-left and the delete button at the top-right, so they don't
        // overlap.
        if (isVideo) {
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.BottomStart),
                painter = painterResource(id = R.drawable.ic_baseline_videocam_24),
                contentDescription = "video_icon_image_thumbnail_position_$position"
            )
        }

    }

}

/**
 * Returns the builder rather than a built request, and the caller calls build(). The same rounded
 * placeholder covers loading, error and null data.
 */
private fun buildImageRequest(context: Context, isVideo: Boolean, data: Any?): ImageRequest.Builder {
    return ImageRequest.Builder(context = context)
        .data(data = data)
        .crossfade(enable = true)
        .transformations(RoundedCornersTransformation(radius = 16f))
        .placeholder(R.drawable.rounded_placeholder)
        .error(R.drawable.rounded_placeholder)
        .fallback(R.drawable.rounded_placeholder)
        .apply {
            // The video frame decoder is set only for videos, so still images keep Coil's default
            // decoders.
            if(isVideo){
                decoderFactory(VideoFrameDecoder.Factory())
            }
        }
}
