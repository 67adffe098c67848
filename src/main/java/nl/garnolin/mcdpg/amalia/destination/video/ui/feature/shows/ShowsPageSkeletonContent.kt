/*
 * Placeholder content for the shows page: an extension that adds fixed skeleton items to a lazy
 * list, and a preview composable that renders a prebuilt skeleton list.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview

@Composable
internal fun PreviewShowsPageSkeletonContent() {
    Preview(
        content = ShowsPageSkeletonContentComposableSingletons.skeletonList,
    )
}

/**
 * Appends eight items in a fixed order and reads no state, so every call yields the same skeleton.
 */
internal fun LazyListScope.showsPageSkeletonContent() {
    item(content = ShowsPageSkeletonContentComposableSingletons.item)
    item(content = ShowsPageSkeletonContentComposableSingletons.item1)
    item(content = ShowsPageSkeletonContentComposableSingletons.item2)
    item(content = ShowsPageSkeletonContentComposableSingletons.item3)
    item(content = ShowsPageSkeletonContentComposableSingletons.item4)
    item(content = ShowsPageSkeletonContentComposableSingletons.item5)
    item(content = ShowsPageSkeletonContentComposableSingletons.item6)
    item(content = ShowsPageSkeletonContentComposableSingletons.item7)
}
