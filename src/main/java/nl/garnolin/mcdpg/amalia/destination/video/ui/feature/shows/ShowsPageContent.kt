/*
 * Renders the shows page as a full-screen background box that holds a scrolling list of page
 * components, with a toolbar layered over the list's top edge. ShowsPageContent shows skeleton
 * placeholders while the component list is empty and the real items otherwise. It passes the grid
 * column count and the link-click handler through to the item builder. PreviewShowsPageContent
 * feeds it mock data, a column count derived from the screen size category, and no-op callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.nonPaginatedPageItems
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridTileDimensionCalculator
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoToolbarSizing
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

@Composable
fun PreviewShowsPageContent(
    screenSize: ScreenSizeCategory,
) {
    // The preview takes its column count from this calculator, so the preview grid matches what
    // the given screen size would get.
    val gridTileDimensionCalculator = GridTileDimensionCalculator()

    Preview {
        ShowsPageContent(
            components = ShowsMockData.showsSectionData,
            titleData = ShowsMockData.showsPageTitleData,
            onBackClick = {},
            gridListColumnCount = gridTileDimensionCalculator.getColumnCount(screenSize),
            onLinkClick = { _, _ -> },
        )
    }
}

@Composable
fun ShowsPageContent(
    components: ImmutableList<ComponentData>,
    titleData: ToolbarTitleData?,
    gridListColumnCount: Int,
    onBackClick: () -> Unit,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
) {
    // Box stacks its children in declaration order, so the toolbar declared after the list draws
    // above it; reordering them would hide the toolbar under scrolled content.
    Box(
        modifier = Modifier
            .background(color = LocalVideoDestinationColors.current.background),
    ) {
        LazyColumn(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                // Leave room for the toolbar drawn on top of the list
                .padding(
                    top = VideoToolbarSizing.height,
                    bottom = 8.dp,
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // An empty component list is treated as loading and shows skeleton placeholders
            // instead, so this composable has no separate empty state.
            if (components.isEmpty()) {
                showsPageSkeletonContent()
            } else {
                nonPaginatedPageItems(components, onLinkClick, gridListColumnCount)
            }
            // This trailing spacer adds room after the last item, on top of the 8.dp bottom
            // padding and the 8.dp spacedBy gap placed before it.
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        // Because background comes before statusBarsPadding in this chain, the toolbar colour
        // extends under the status bar while the toolbar's content sits below it.
        VideoDestinationToolbar(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .background(color = LocalVideoDestinationColors.current.toolbarBackground)
                .statusBarsPadding(),
            onBack = onBackClick,
        ) {
            // A null titleData gives an empty title; the toolbar and its back button still show.
            Text(
                text = titleData?.title ?: "",
                style = LocalVideoDestinationTypography.current.toolbar,
            )
        }
    }
}
