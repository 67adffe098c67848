/*
 * Holds the toolbar height that VideoDestinationToolbar applies to its row.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.ui.unit.dp

object VideoToolbarSizing {
    val height = 56.dp
}
