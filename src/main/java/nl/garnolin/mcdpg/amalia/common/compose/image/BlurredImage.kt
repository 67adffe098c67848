/*
 * Draws a remote image blurred and cropped to fill a box, covers it with a fade color, and places
 * the caller's content on top; a preview shows it at 200 dp high.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur
import transformation.BlurTransformation

@Composable
fun BlurredImage(
    imageUrl: String,
    fadeColor: Color,
    modifier: Modifier = Modifier,
    placeholder: Painter? = previewPlaceholderBlur(),
    content: @Composable () -> Unit
) {
    // The box's constraints size the image request, so the decoded bitmap is no larger than the
    // area it fills before it is blurred.
    BoxWithConstraints(
        modifier = modifier
    ) {
        // The blur runs as a Coil transformation on the loaded bitmap; the placeholder shows until
        // the image is ready, and Crop fills the box without distortion.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .size(constraints.maxWidth, constraints.maxHeight)
                .transformations(BlurTransformation(LocalContext.current, BLUR_RADIUS, BLUR_SAMPLING))
                .build(),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize(),
            placeholder = placeholder,
            contentScale = ContentScale.Crop
        )
        // The Spacer sits above the image and tints it with fadeColor, so a translucent color lets
        // the blur show through.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(fadeColor)
        )
        // Content is drawn last, on top of the tint.
        content()
    }
}

@Composable
@DevicePreviews
internal fun PreviewPodcastHighlightBackground() = BlurredImage(
    imageUrl = "preview",
    fadeColor = Color.Black.copy(alpha = 0.2F),
    modifier = Modifier
        .height(200.dp)
) {
}

private const val BLUR_RADIUS = 20F
private const val BLUR_SAMPLING = 12F
