/*
 * Shows a picture cropped inside a 150 dp circle over a background colour, loading it either from
 * a local resource id or from a URL through Coil's AsyncImage.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun SuccessImage(
    imageResource: AmaliaImageResource,
    backgroundColor: Color,
) {
    val modifier = Modifier
        .size(150.dp)
        .clip(CircleShape)
        .border(5.dp, Color.Transparent, CircleShape)

    Box(
        modifier = modifier
    ) {
        // A local resource id is passed to Coil as it is, while a URL is wrapped in an
        // ImageRequest so the image fades in once it has loaded.
        AsyncImage(
            model = when (imageResource) {
                is AmaliaImageResource.Local -> imageResource.resId
                is AmaliaImageResource.Url -> ImageRequest.Builder(LocalContext.current)
                    .data(imageResource.url)
                    .crossfade(true)
                    .build()
            },
            contentDescription = null,
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxSize()
                .padding(30.dp),
            contentScale = ContentScale.Crop
        )
    }
}
