package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview

@Composable
internal fun PreviewShowsPageSkeletonContent() {
    Preview(
        content = skeletonContent9,
    )
}

/**
 * Eight skeleton blocks, each its own lazy item, shown in this fixed order.
 */
internal fun LazyListScope.showsPageSkeletonContent() {
    item { skeletonContent1() }
    item { skeletonContent2() }
    item { skeletonContent3() }
    item { skeletonContent4() }
    item { skeletonContent5() }
    item { skeletonContent6() }
    item { skeletonContent7() }
    item { skeletonContent8() }
}
