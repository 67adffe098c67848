/*
 * Shows a remote image scaled to fill and cropped, inside a box with 5dp rounded corners, and adds
 * a preview of it. The caller's modifier sizes the box, and the image fills it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot

@Composable
fun CoverArt(imageUrl: String, modifier: Modifier = Modifier, contentDescription: String? = null, placeholder: Painter? = previewPlaceholder()) {
    // The caller's modifier comes before the clip, so any size it sets is applied before the
    // corners are cut. The crop-scaled image is then trimmed to the rounded shape.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(5.dp)),
    ) {
        AsyncImage(
            model = imageUrl,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            placeholder = placeholder,
            contentScale = ContentScale.Crop,
        )
    }
}

@Preview
@Composable
fun PreviewCoverArt() {
    PreviewRoot {
        // The image fills whatever space the box gets, so the preview gives it a fixed 100dp size.
        CoverArt("", modifier = Modifier.size(100.dp))
    }
}
