/*
 * Draws a progress spinner centred across the full width, with 10dp horizontal padding. Its colour
 * comes from the podcast destination theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun LoadMoreRow() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The colour is read from LocalPodcastDestinationTheme.current, so it follows whichever
        // theme value is provided where this row is composed.
        CircularProgressIndicator(
            color = LocalPodcastDestinationTheme.current.colors.loadingSpinner,
        )
    }
}
