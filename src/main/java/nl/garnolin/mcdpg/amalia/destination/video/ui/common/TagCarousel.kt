/*
 * Lays out tags in a horizontally scrolling lazy row, rendering each with Tag and passing its link
 * clicks to the caller; a preview shows the row with no tags.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TagData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview

@Composable
internal fun PreviewTagCarousel() {
    // With an empty list and a no-op click handler, the preview draws only the padded, empty row.
    Preview { TagCarousel(tags = persistentListOf(), onLinkClick = {}) }
}

@Composable
internal fun TagCarousel(tags: ImmutableList<TagData>, onLinkClick: (NavLink) -> Unit, modifier: Modifier = Modifier) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No key is given, so items are tracked by their position in the list; every Tag receives
        // the same onLinkClick callback.
        items(tags) { tag ->
            Tag(tag, onLinkClick)
        }
    }
}
