/*
 * Lays out a production page as an optional video player above a scrolling list of page
 * components. ProductionOverlayContent shows the player only when both the media source and the
 * production data are present, caps the player's height from the measured width, and passes player
 * events out through its callbacks. The list scrolls back to the top whenever the component list
 * changes. PreviewProductionPageContent renders the same layout with mock sections and no video,
 * taking the grid column count from a screen size category.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.nonPaginatedPageItems
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource

@Composable
internal fun ProductionOverlayContent(
    components: ImmutableList<ComponentData>,
    source: MyChannelsMediaSource?,
    data: VideoProductionData?,
    gridListColumnCount: Int,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
    onVideoFirstFrameDisplayed: () -> Unit,
    onVideoComplete: () -> Unit,
    setIsVideoMuted: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    // The effect is keyed on components, so it restarts whenever a different list arrives and
    // resets the scroll position to the first item. Without it, a new page would open at the
    // previous page's scroll offset.
    LaunchedEffect(components) {
        listState.scrollToItem(0)
    }

    // BoxWithConstraints is used because the player's height cap comes from the measured maximum
    // width.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both values are needed: source feeds the player, and data supplies its fetch
            // timestamp and auth marker type. If either is null, only the list is shown.
            if (data != null && source != null) {
                // The player is at most half as high as the available width
                val halfWidthPx = this@BoxWithConstraints.constraints.maxWidth / 2
                // Converts the pixel value to dp with the current density. For example, a maxWidth
                // of 1080 px gives 540 px, which at density 3 is 180 dp.
                val heightDp = with(LocalDensity.current) { halfWidthPx.toDp() }
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // heightIn sets only a maximum, so the player may still lay itself out shorter
                    // than half the width.
                    ProductionVideoPlayer(
                        source = source,
                        fetchTimestamp = data.fetchTimestamp,
                        authMarkerType = data.authMarkerType,
                        onVideoFirstFrameDisplayed = onVideoFirstFrameDisplayed,
                        onVideoComplete = onVideoComplete,
                        setIsMuted = setIsVideoMuted,
                        modifier = Modifier
                            .heightIn(max = heightDp)
                    )
                }
            }
            LazyColumn(
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                nonPaginatedPageItems(
                    components = components,
                    onLinkClick = onLinkClick,
                    gridListColumnCount = gridListColumnCount
                )
                // With spacedBy(8.dp) between items, this empty item adds one more 8 dp gap after
                // the last component.
                item { }
            }
        }
    }
}

@Composable
internal fun PreviewProductionPageContent(
    screenSize: ScreenSizeCategory
) {
    val gridTileDimensionCalculator = GridTileDimensionCalculator()

    Preview {
        // Source and data are both null here, so the preview skips the player branch and draws
        // only the mock sections.
        ProductionOverlayContent(
            components = ProductionMockData.sections,
            source = null,
            data = null,
            gridListColumnCount = gridTileDimensionCalculator.getColumnCount(screenSize),
            onLinkClick = { _, _ -> },
            onVideoFirstFrameDisplayed = {},
            onVideoComplete = {},
            setIsVideoMuted = { _ -> },
            modifier = Modifier.background(LocalVideoDestinationColors.current.background)
        )
    }
}
