package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Nested scroll connection that consumes nothing and only observes how far the content below has
 * been scrolled: [offset] is the distance scrolled down from the top, in pixels, never below 0.
 */
class ObservableScrollConnection : NestedScrollConnection {
    var offset: Float by mutableFloatStateOf(0f)
        private set

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Scrolling the content down reports a negative consumed y.
        offset = (offset - consumed.y).coerceAtLeast(0f)
        return Offset.Zero
    }
}

@Composable
fun rememberObservableScrollConnection(): ObservableScrollConnection = remember { ObservableScrollConnection() }
