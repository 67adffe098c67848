/*
 * Shows an album image, loaded from a URL with Coil and cropped to fill its box, with a
 * theme-coloured fade layer on top. Both layers match the parent's size, so the caller's modifier
 * alone decides the size. A light and dark preview renders it inside the preview root.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun BlurredAlbumArt(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    // The colours come from a composition local, so the fade follows whatever podcast theme is
    // provided higher in the tree.
    val colors = LocalPodcastDestinationTheme.current.colors

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The null description keeps this decorative image out of accessibility. Crop scales the
        // image to cover the whole box and trims whatever overflows.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            placeholder = previewPlaceholderBlur(),
            contentScale = ContentScale.Crop,
        )
        // Fade overlay drawn on top of the album art
        Box(
            Modifier
                .matchParentSize()
                .background(colors.albumArtFade)
        )
    }
}

@PreviewLightDark
@Composable
fun PreviewBlurredAlbumArt() {
    PreviewRoot {
        // fillMaxSize gives the component the whole preview area, because its own layers add no
        // size.
        BlurredAlbumArt(
            imageUrl = "https://images.example/album_art.png",
            modifier = Modifier.fillMaxSize(),
        )
    }
}
