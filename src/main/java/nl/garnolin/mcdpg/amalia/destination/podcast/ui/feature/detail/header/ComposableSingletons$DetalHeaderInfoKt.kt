package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.e_2
import k1.b_2
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData
import p1.e0_2

internal object `ComposableSingletons$DetalHeaderInfoKt` {
    /**
     * Captures nothing, so one shared instance is reused; it wraps the header in a Box with a
     * background colour.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Box(
            modifier = e_2.a_5.background(color = e0_2.b.g()),
            contentAlignment = b_2.a.o()
        ) {
            // No-op callbacks and EMPTY parameters mean taps change nothing and no favourites
            // state is needed.
            DetailHeaderInfo(
                detailHighlight = DetailMockData.detailHighlight,
                onEvent = {},
                onFavouriteEvent = {},
                parameters = FavouritesParameters.EMPTY
            )
        }
    }
}
