/*
 * Computes how many grid cells each item in a lazy grid takes. getSpan builds a span lambda that
 * fetches the item at an index from the items provider. It asks getColumnCount how many such items
 * share one line, then divides the line's full span by that number. Tiles share a line across the
 * grid-list column count; every other component, and a missing item, fills the whole line.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.BannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.CarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ComponentData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.FavouriteShowsData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.GridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.MetaSectionData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TileData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData

/**
 * Only TileData returns the caller's column count; each other listed type and null returns 1, so
 * the item spans the entire line.
 */
private fun getColumnCount(
    data: ComponentData?,
    columnCount: Int,
) = when (data) {
    is TileData -> columnCount
    is MetaData,
    is BannerData,
    is CarouselData,
    is DisclaimerData,
    is FavouriteShowsData,
    is GridListData,
    is HeroData,
    is LinkBarData,
    is MetaSectionData,
    is PodcastCarouselData,
    is SectionHeaderData,
    is ToolbarTitleData,
    is TopNavigationData,
    is VideoProductionData,
    null,
    -> 1
}

internal fun getSpan(
    itemsProvider: ItemsProvider<ComponentData>,
    gridListColumnCount: Int,
): LazyGridItemSpanScope.(index: Int) -> GridItemSpan {
    // The grid calls this lambda per item index and reads maxCurrentLineSpan from its span scope.
    return { index ->
        val columnCount = getColumnCount(itemsProvider.get(index), gridListColumnCount)
        // This is integer division, so columnCount must be positive. With a line span of 6 and
        // three tile columns, each tile spans 2; a column count of 1 spans all 6.
        GridItemSpan(
            currentLineSpan = maxCurrentLineSpan / columnCount,
        )
    }
}
