/*
 * Draws an optional full-size backdrop behind the miniplayer. When it is enabled, the image string
 * goes through a Coil ImageRequest that blurs it and crossfades it in. The image is cropped to
 * fill the box and covered by a translucent black layer, so foreground content sits on a darkened,
 * blurred picture. The preview reads the on/off flag from each theme's data. The constants at the
 * end set the blur and the dimming strength.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme
import transformation.BlurTransformation

@Composable
internal fun MiniplayerBackground(
    image: String,
    isBackgroundImageShown: Boolean,
    modifier: Modifier = Modifier,
    placeholder: Painter? = previewPlaceholderBlur(),
) {
    // When this is false, nothing is emitted, so the caller's modifier is never applied and the
    // backdrop takes no space.
    if (isBackgroundImageShown) {
        val context = LocalContext.current
        // The request is not remembered, so it is rebuilt on each recomposition of this branch.
        // Its single transformation blurs the image using the context, radius and sampling
        // constants.
        val request =
            ImageRequest.Builder(context).data(image)
                .transformations(listOf(BlurTransformation(context, BLUR_RADIUS, BLUR_SAMPLING))).crossfade(true)
                .build()

        // The caller's modifier sizes this Box, and both children fill it. The overlay is declared
        // after the image, so it draws on top.
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = placeholder,
                contentScale = ContentScale.Crop,
            )
            // Dimming overlay on top of the blurred image
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(color = Color.Black.copy(alpha = BACKGROUND_ALPHA)),
            )
        }
    }
}

@Preview
@Composable
fun PreviewMiniplayerBackground(@PreviewParameter(PreviewThemeProvider::class) theme: PreviewTheme) {
    // Lets each preview theme show or hide the backdrop according to its own showBackgroundImage
    // value.
    val isEnabled = theme.createThemeData().values.showBackgroundImage
    PreviewRoot(theme) {
        MiniplayerBackground(
            image = "",
            isBackgroundImageShown = isEnabled,
        )
    }
}

private const val BLUR_RADIUS = 8f

private const val BLUR_SAMPLING = 40f

/**
 * Overlay alpha, so each pixel shows as half black and half blurred image.
 */
private const val BACKGROUND_ALPHA = 0.5f
