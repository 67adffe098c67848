/*
 * Shows a Spotify embed by passing its URL as related text to a Snippet, inside a box padded 15dp
 * across and 2dp vertically and anchored top-start.
 */
package article.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SpotifyEmbed(embedUrl: String, onLinkClicked: (url: String) -> Unit) {
    Box(
        modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The first argument is null, and link clicks inside the snippet go unchanged to
        // onLinkClicked.
        Snippet(null, relatedText = embedUrl, onHyperLinkClicked = onLinkClicked)
    }
}
