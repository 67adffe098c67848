package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import a3.h_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.e_2

internal object `ComposableSingletons$BlurredAlbumArtKt` {
    /**
     * Captures no state, so one shared instance is reused on every composition.
     */
    internal val lambda_1: @Composable () -> Unit = {
        BlurredAlbumArt(
            modifier = w_2.p(
                e_2.a_5,
                h_2.g(
                    200,
                ),
            ),
            imageUrl = "",
        )
    }
}
