/*
 * Loads a game icon asynchronously from its src with Coil and uses its alt text as the
 * accessibility description.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon

@Composable
fun GameImage(icon: GameIcon, modifier: Modifier = Modifier) {
    // previewPlaceholder supplies the image shown until loading finishes. Crop keeps the aspect
    // ratio, fills the bounds and trims any overflow.
    AsyncImage(
        model = icon.src,
        contentDescription = icon.alt,
        modifier = modifier,
        placeholder = previewPlaceholder(),
        contentScale = ContentScale.Crop
    )
}
