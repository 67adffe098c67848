/*
 * Renders a clickable article picture: the image loads from a URL through Coil, and an optional
 * caption sits below it, marked by a small brand-coloured triangle. The two optional texts are
 * joined into one string. That string is the click label, the image's content description and the
 * caption text, so all three always match. When the joined text is blank, only the image is shown.
 */
package article.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.articleDetailMetaCaption
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.mecom.bd.nl.R
import coil.decode.SvgDecoder

// Upward-pointing triangle used as the caption marker.
val TriangleShape = GenericShape { size, _ ->
    moveTo(size.width / 2f, 0f)
    // The path starts at the top-centre apex, goes to the bottom-right corner, then to the
    // bottom-left, giving a triangle that points up.
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
}

@Composable
fun Picture(
    imageUrl: String?,
    firstText: String? = null,
    secondText: String? = null,
    onPictureClick: () -> Unit,
) {
    // Missing parts become empty strings before trimming. For example, "Photo" and null give
    // "Photo ", which trims to "Photo"; two nulls give " ", which trims to "".
    val articleTeaserAltText = "${firstText ?: ""} ${secondText ?: ""}".trim()
    Column(
        modifier = Modifier
            .clickable(
                onClickLabel = articleTeaserAltText,
                onClick = { onPictureClick() },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The teaser fallback drawable covers loading, a failed load and a null URL. The SVG
        // decoder factory lets vector URLs decode as well.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .placeholder(R.drawable.teaser_fallback)
                .error(R.drawable.teaser_fallback)
                .fallback(R.drawable.teaser_fallback)
                .decoderFactory(SvgDecoder.Factory())
                .build(),
            contentDescription = articleTeaserAltText,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        // isBlank also hides the caption when the inputs are only whitespace, such as "  ".
        if (!articleTeaserAltText.isBlank()) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .padding(vertical = 5.dp),
            ) {
                // The clip comes before the background, so the colour fills only the triangle and
                // not the whole 8dp square. The 4dp top padding lowers the marker toward the first
                // text line.
                Box(
                    modifier = Modifier
                        .padding(end = 10.dp, top = 4.dp)
                        .size(8.dp)
                        .clip(TriangleShape) // Apply the custom shape
                        .background(colorResource(id = R.color.brandColor)),
                ) {
                }
                Text(
                    text = articleTeaserAltText,
                    lineHeight = 16.sp,
                    style = articleDetailMetaCaption,
                )
            }
        }
    }
}
