/*
 * Keeps one ready-made composable lambda that renders BlurredAlbumArt in a fixed 200 dp square
 * with an empty image address.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object `ComposableSingletonsBlurredAlbumArtKt` {
    /**
     * Because this lambda lives in an object field, it is created once and every reader gets the
     * same instance.
     */
    internal val lambda_1: @Composable () -> Unit = {
        BlurredAlbumArt(
            modifier = Modifier.size(200.dp),
            imageUrl = "",
        )
    }
}
