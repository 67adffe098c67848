/*
 * Provides one composable lambda that centres DetailHeaderInfo inside a transparent Box, with the
 * mock detail highlight and placeholder inputs.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData
import androidx.compose.ui.graphics.Color

internal object `ComposableSingletonsDetalHeaderInfoKt` {
    /**
     * The Box only adds centring, and its transparent background leaves the header's own look
     * unchanged.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Box(
            modifier = Modifier.background(color = Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            // Both click callbacks are empty, so expand and listen taps do nothing, and
            // FavouritesParameters.EMPTY fills the favourites input.
            DetailHeaderInfo(
                hero = DetailMockData.detailHighlight,
                onExpandDescriptionClick = {},
                onListenClick = {},
                favouritesParameters = FavouritesParameters.EMPTY
            )
        }
    }
}
