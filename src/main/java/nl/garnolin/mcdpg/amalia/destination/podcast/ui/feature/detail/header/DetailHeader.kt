/*
 * Builds the podcast detail page header as a centred Box that stacks a blurred album-art backdrop
 * under the hero info block. The caller's modifier, the theme background and the skeleton
 * placeholder go only on the outer Box, so the children size themselves without them. isTablet
 * only changes how wide the info block may grow.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import androidx.compose.ui.graphics.RectangleShape

@Composable
internal fun DetailHeader(
    detailHighlight: DetailPageItem.Hero,
    favouritesParameters: FavouritesParameters,
    onExpandDescriptionClick: () -> Unit,
    onListenClick: () -> Unit,
    isTablet: Boolean,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // Read from the theme composition local, so the header takes its colour from whichever theme
    // the enclosing tree provides.
    val backgroundColor = LocalPodcastDestinationTheme.current.colors.background

    val skeletonModifier =
        modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .skeleton(RectangleShape, showAsSkeleton)

    Box(
        modifier = skeletonModifier,
        contentAlignment = Alignment.Center,
    ) {
        // the blurred image fills the whole header and does not depend on the tablet width
        BlurredAlbumArt(
            imageUrl = detailHighlight.backgroundImageUrl,
            modifier = Modifier.matchParentSize(),
        )
        // On tablets the info is at most 345 dp wide and the centred Box leaves backdrop visible
        // on both sides; on an 800 dp wide header at least 455 dp stays uncovered. Phones use the
        // full width.
        val infoModifier = if (isTablet) Modifier.widthIn(max = 345.dp) else Modifier.fillMaxWidth()
        // The backdrop uses matchParentSize, so this block alone decides the header's size.
        DetailHeaderInfo(
            hero = detailHighlight,
            onExpandDescriptionClick = onExpandDescriptionClick,
            onListenClick = onListenClick,
            favouritesParameters = favouritesParameters,
            modifier = infoModifier,
        )
    }
}

/**
 * Preview in phone layout with mock hero data, empty favourites and no-op callbacks; passing true
 * shows the skeleton state.
 */
@Composable
fun PreviewDetailHeader(showAsSkeleton: Boolean) {
    PreviewRoot {
        DetailHeader(
            detailHighlight = DetailMockData.detailHighlight,
            favouritesParameters = FavouritesParameters.EMPTY,
            onExpandDescriptionClick = {},
            onListenClick = {},
            isTablet = false,
            showAsSkeleton = showAsSkeleton,
        )
    }
}
