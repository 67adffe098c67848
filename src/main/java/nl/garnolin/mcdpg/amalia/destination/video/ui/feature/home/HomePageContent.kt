/*
 * Builds the video home page as a scrolling list with a toolbar and optional tag carousel layered
 * over its top edge. The list shows skeleton placeholders while `components` is empty and the real
 * page items otherwise, and it always ends with a navigation-bar spacer. One remembered scroll
 * connection links the two layers: the list reports its scrolling into it, and the app bar reads
 * its offset. `PreviewHomePageContent` renders the same screen from mock data for a given screen
 * size.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.TagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.nonPaginatedPageItems
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationFadeInAppBar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

@Composable
fun HomePageContent(
    @DrawableRes toolbarImage: Int,
    components: ImmutableList<ComponentData>,
    gridListColumnCount: Int,
    topNavigationData: TopNavigationData?,
    favouritesParameters: FavouritesParameters,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
) {
    // Remembered so the same connection survives recomposition; the list and the app bar must
    // share this one instance, or the bar would read an offset that never changes.
    val connection = rememberObservableScrollConnection()

    // Box stacks its children in order, so the app bar declared after the list is drawn on top of
    // it.
    Box(
        modifier = Modifier.background(LocalVideoDestinationColors.current.background),
    ) {
        LazyColumn(
            modifier = Modifier
                .nestedScroll(connection)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Skeleton placeholders while no components are available
            if (components.isEmpty()) {
                // The column count is passed to the skeleton as well as to the real items, so both
                // branches receive the same grid width setting.
                homePageSkeletonContent(gridListColumnCount)
            } else {
                nonPaginatedPageItems(
                    components = components,
                    onLinkClick = onLinkClick,
                    gridListColumnCount = gridListColumnCount,
                    favouritesParameters = favouritesParameters,
                )
            }
            // Added after either branch, so the last row can scroll clear of the system navigation
            // bar instead of ending underneath it.
            item {
                Spacer(modifier = Modifier.navigationBarsPadding())
            }
        }

        // The offset is passed as a lambda, so the app bar reads the current value each time it
        // calls it rather than a value captured when this function ran.
        VideoDestinationFadeInAppBar(
            { connection.offset },
            {
                VideoDestinationToolbar {
                    // A null content description marks the image as decorative for accessibility
                    // services.
                    Image(
                        painter = painterResource(toolbarImage),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            },
            topNavigationData?.topNavigationItems?.let { tags ->
                @Composable {
                    // This slot is null when `topNavigationData` or its items are null, so no
                    // carousel is shown. Carousel clicks pass null tracking data to `onLinkClick`.
                    TagCarousel(
                        tags,
                        onLinkClick = { link -> onLinkClick(link, null) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
            Modifier.align(Alignment.TopCenter),
        )
    }
}

@Composable
fun PreviewHomePageContent(
    screenSize: ScreenSizeCategory,
) {
    // The column count comes from the screen size category, so previews at different sizes show
    // different grid widths.
    val gridTileDimensionCalculator = GridTileDimensionCalculator()
    Preview {
        // Favourites are empty and clicks do nothing, because the preview only needs the layout.
        HomePageContent(
            toolbarImage = R.drawable.mcdpg_video_destination_ic_play,
            components = HomeMockData.homeSectionData,
            topNavigationData = HomeMockData.homeTopNavigationData,
            gridListColumnCount = gridTileDimensionCalculator.getColumnCount(screenSize),
            favouritesParameters = FavouritesParameters.EMPTY,
            onLinkClick = { _, _ -> },
        )
    }
}
