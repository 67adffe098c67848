/*
 * Turns a page's ComponentData into Compose UI for two layouts: a paginated lazy grid, where the
 * caller renders one component per cell, and a non-paginated lazy list, where every component is
 * appended in one pass. Both paths end in the private top-level BodyItem, which maps each
 * component type to its section composable and emits nothing for types without a body view. Top
 * navigation, video production and toolbar title components are dropped on both paths, and
 * disclaimers only on the paginated one. Clicks from every section flow back through the one
 * onLinkClick callback.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList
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
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.PodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TileData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.ToolbarTitleData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TopNavigationData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.VideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.DisclaimerSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.LinkBarSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.MetaDataSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.SectionHeader
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.banner.BannerSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.carousel.CarouselSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.carousel.FavouritesShowsCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.carousel.PodcastCarouselSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.GridListSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.grid.NonLazyGridListSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero.HeroSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoTile
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * Renders one paginated grid cell and returns null when data is null or is one of the four
 * excluded types below. Any other result is the Unit from the body renderer. GridListData and
 * MetaData pass this filter but still emit nothing, because the top-level BodyItem maps them to
 * Unit.
 */
@Composable
internal fun LazyGridItemScope.PaginatedPageItem(
    index: Int,
    data: ComponentData?,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
    favouritesParameters: FavouritesParameters? = null,
    pushSubscriptionParameters: PushSubscriptionParameters? = null,
): Unit? {
    val bodyItem = when (data) {
        is TopNavigationData, is VideoProductionData, is DisclaimerData, is ToolbarTitleData -> null
        else -> data
    }
    return bodyItem?.let {
        // The receiver here is a grid item scope, not LazyItemScope, so this call resolves to the
        // top-level BodyItem and not to the overload that takes gridListColumnCount.
        BodyItem(index, it, onLinkClick, favouritesParameters, pushSubscriptionParameters)
    }
}

/**
 * List-item variant used by nonPaginatedPageItems. Only GridListData is handled here: it is laid
 * out as a non-lazy grid with gridListColumnCount columns, since it sits inside a single list
 * item. Every other case delegates to the top-level BodyItem. The when has no else branch, so a
 * new ComponentData subtype needs a branch here before it compiles.
 */
@Composable
private fun LazyItemScope.BodyItem(
    index: Int,
    data: ComponentData?,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
    gridListColumnCount: Int,
    favouritesParameters: FavouritesParameters? = null,
    pushSubscriptionParameters: PushSubscriptionParameters? = null,
) = when (data) {
    is GridListData -> NonLazyGridListSection(data, onLinkClick, gridListColumnCount)

    is FavouriteShowsData,
    is MetaData,
    is SectionHeaderData,
    is BannerData,
    is CarouselData,
    is HeroData,
    is LinkBarData,
    is MetaSectionData,
    is PodcastCarouselData,
    is TileData,
    is DisclaimerData,
    is TopNavigationData,
    is VideoProductionData,
    is ToolbarTitleData,
    null,
    -> BodyItem(index, data, onLinkClick, favouritesParameters, pushSubscriptionParameters)
}

/**
 * Maps each component type to its composable. SectionHeader, LinkBar and MetaSection report only a
 * NavLink, so their lambdas forward it with null ItemClickData. Banner, carousels, hero and tile
 * pass onLinkClick through unchanged. FavouriteShowsData gets no click callback, and the types
 * grouped under Unit emit no UI.
 */
@Composable
private fun BodyItem(
    index: Int,
    data: ComponentData?,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
    favouritesParameters: FavouritesParameters? = null,
    pushSubscriptionParameters: PushSubscriptionParameters? = null,
) = when (data) {
    is FavouriteShowsData -> FavouritesShowsCarousel(data, favouritesParameters = favouritesParameters)

    is MetaData,
    is GridListData,
    is TopNavigationData,
    is VideoProductionData,
    is ToolbarTitleData,
    null,
    -> Unit

    is SectionHeaderData -> SectionHeader(data, onLinkClick = { onLinkClick(it, null) })

    is BannerData -> BannerSection(data, onLinkClick = onLinkClick)

    is CarouselData -> CarouselSection(data, onLinkClick = onLinkClick)

    is PodcastCarouselData -> PodcastCarouselSection(data, onLinkClick = onLinkClick)

    is HeroData -> HeroSection(
        data,
        onLinkClick = onLinkClick,
        favouritesParameters = favouritesParameters,
        pushSubscriptionParameters = pushSubscriptionParameters,
    )

    is LinkBarData -> LinkBarSection(data, onLinkClick = { onLinkClick(it, null) })

    is MetaSectionData -> MetaDataSection(data, onLinkClick = { onLinkClick(it, null) })

    is TileData -> VideoTile(index, data, onLinkClick = onLinkClick)

    is DisclaimerData -> DisclaimerSection(data)
}

/**
 * Each remaining component becomes its own list item, except GridListData. That type is handed to
 * GridListSection directly in the list scope instead of being wrapped in item. Items are added
 * without keys, so their identity follows their position.
 */
internal fun LazyListScope.nonPaginatedPageItems(
    components: ImmutableList<ComponentData>,
    onLinkClick: (NavLink, ItemClickData?) -> Unit,
    gridListColumnCount: Int,
    favouritesParameters: FavouritesParameters? = null,
    pushSubscriptionParameters: PushSubscriptionParameters? = null,
) {
    // Unlike the paginated path, DisclaimerData is kept here and renders through
    // DisclaimerSection.
    components.filterNot { it is TopNavigationData || it is VideoProductionData || it is ToolbarTitleData }.forEach { data ->
        when (data) {
            is GridListData -> GridListSection(data, onLinkClick, gridListColumnCount)

            else -> item {
                // The named gridListColumnCount argument selects the LazyItemScope overload. Index
                // is always 0 here, so every VideoTile on a non-paginated page receives index 0.
                BodyItem(
                    index = 0,
                    data = data,
                    onLinkClick = onLinkClick,
                    gridListColumnCount = gridListColumnCount,
                    favouritesParameters = favouritesParameters,
                    pushSubscriptionParameters = pushSubscriptionParameters,
                )
            }
        }
    }
}
