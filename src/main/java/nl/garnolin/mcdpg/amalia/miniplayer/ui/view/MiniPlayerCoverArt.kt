/*
 * Shows a 40 dp square artwork thumbnail that Coil loads asynchronously from an image string. The
 * image is cropped to fill the square and clipped to rounded corners, and the corner radius comes
 * from the miniplayer theme through a composition local. A preview renders it once for each theme
 * that the preview parameter provider supplies, inside the preview root.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme

/**
 * The placeholder painter is shown while the image loads, and callers may pass null to drop the
 * default.
 */
@Composable
internal fun MiniplayerCoverArt(image: String, placeholder: Painter? = previewPlaceholder()) {
    // Size is applied before clip, so the rounded shape is cut from the finished 40 dp box.
    val artworkCornerRadius = LocalMiniplayerTheme.current.dimens.artworkCornerRadius
    AsyncImage(
        model = image,
        contentDescription = null,
        modifier = Modifier.size(40.dp)
            .clip(RoundedCornerShape(artworkCornerRadius)),
        placeholder = placeholder,
        contentScale = ContentScale.Crop,
    )
}

/**
 * Runs once per theme from PreviewThemeProvider, so the theme's corner radius is visible in each
 * preview.
 */
@Preview(showBackground = true)
@Composable
fun PreviewMiniplayerCoverArt(@PreviewParameter(PreviewThemeProvider::class) theme: PreviewTheme) =
    PreviewRoot(theme) {
        MiniplayerCoverArt("")
    }
