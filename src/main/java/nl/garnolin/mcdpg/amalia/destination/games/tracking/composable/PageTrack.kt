/*
 * Runs onTrack once when TrackPage enters composition; the constant key stops recompositions from
 * repeating it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun TrackPage(onTrack: () -> Unit) {
    LaunchedEffect(null) {
        onTrack()
    }
}
