/*
 * Turns home-page components from the shared data model into PodcastHomeSection values, returning
 * null whenever a component would give an empty or unsupported section. toSection looks at the
 * first child of a section and hands carousels to toList and grids to toGrid. toBookmarks,
 * toContinueListening and toFavourites build sections straight from the user's own lists. Every
 * tile or item is converted by PodcastTileMapper. The bookmark and in-progress history lists are
 * passed through unchanged to the tile mapper for episode tiles. A carousel or grid whose tiles
 * mix more than one type yields null.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home

import nl.garnolin.mcdpg.amalia.destination.common.data.model.BookmarksComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FavouritePodcastsComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.common.PodcastTileMapper
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class PodcastSectionMapper(
    private val podcastTileMapper: PodcastTileMapper,
) {
    // Returns the tile type only when all tiles share the same type
    private fun List<TileComponent>.getDistinctType(): TileComponent.Type? = this
        .distinctBy { it.type }
        .singleOrNull()?.type

    /**
     * Grids support only album tiles. Any other type is logged and dropped. The list reaching the
     * when is never empty, because an empty list has no type and returns null first.
     */
    private fun GridListComponent.toGrid(
        title: String?,
    ): PodcastHomeSection? {
        // Non-tile children are dropped before the type check, so a grid holding album tiles plus
        // some other component still counts as an album grid.
        val content = content.filterIsInstance<TileComponent>()
        // For example, [Album, Album] gives Album, while [Album, Highlight] or an empty list gives
        // null and the grid is skipped.
        val type: TileComponent.Type = content.getDistinctType() ?: return null

        return when (type) {
            TileComponent.Type.Album -> {
                PodcastHomeSection.AlbumGrid(
                    title = title,
                    items = content.map {
                        podcastTileMapper.toAlbum(it)
                    },
                )
            }

            else -> {
                // The section is dropped rather than shown with tiles that cannot be mapped.
                log("Unsupported tile type: $type found in grid list")
                null
            }
        }
    }

    /**
     * Carousels support album, highlight and single tiles. Single tiles become episodes, which is
     * why this method needs the bookmark and history lists.
     */
    private fun CarouselComponent.toList(
        title: String?,
        bookmarks: List<MCDPGPodcastBookmark>,
        history: List<HistoryItemInProgress>,
    ): PodcastHomeSection? {
        val content = content.filterIsInstance<TileComponent>()
        val type: TileComponent.Type = content.getDistinctType() ?: return null

        return when (type) {
            TileComponent.Type.Album -> {
                PodcastHomeSection.AlbumList(
                    title = title,
                    items = content.map {
                        podcastTileMapper.toAlbum(it)
                    },
                ).takeUnless { it.items.isEmpty() }
            }

            TileComponent.Type.Highlight -> {
                PodcastHomeSection.HighlightList(
                    title = title,
                    items = content.map {
                        podcastTileMapper.toHighlight(it)
                    },
                ).takeUnless { it.items.isEmpty() }
            }

            TileComponent.Type.Single -> {
                PodcastHomeSection.EpisodeList(
                    title = title,
                    items = content.map {
                        // Both user lists are handed to the tile mapper along with each tile.
                        podcastTileMapper.toMiscEpisode(it, bookmarks, history)
                    },
                ).takeUnless { it.items.isEmpty() }
            }

            else -> {
                log("Unsupported tile type: $type found in carousel")
                null
            }
        }
    }

    /**
     * Makes one item per bookmark. The component supplies only the title, so no bookmarks means no
     * section.
     */
    fun toBookmarks(
        component: BookmarksComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        historyItems: List<HistoryItemInProgress>,
    ): PodcastHomeSection.Bookmarks? =
        PodcastHomeSection.Bookmarks(
            title = component.title,
            items = bookmarkItems.map { podcastTileMapper.toBookmarkedEpisode(it, historyItems) },
        ).takeUnless { it.items.isEmpty() }

    /**
     * Items come from the in-progress history, one per entry. The bookmark list is the second
     * argument given to the tile mapper for each entry, the reverse of the roles in toBookmarks.
     */
    fun toContinueListening(
        component: ContinueListeningComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        continueListeningItems: List<HistoryItemInProgress>,
    ): PodcastHomeSection.ContinueListening? =
        PodcastHomeSection.ContinueListening(
            title = component.title,
            items = continueListeningItems.map { podcastTileMapper.toContinueListeningEpisode(it, bookmarkItems) },
        ).takeUnless { it.items.isEmpty() }

    /**
     * Makes one item per favourite. An empty favourites list yields null.
     */
    fun toFavourites(
        component: FavouritePodcastsComponent,
        favouriteItems: List<Favourite>,
    ): PodcastHomeSection.Favourites? =
        PodcastHomeSection.Favourites(
            title = component.title,
            items = favouriteItems.map { podcastTileMapper.toFavouritePodcast(it) },
        ).takeUnless { it.items.isEmpty() }

    fun toSection(
        component: SectionComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        historyItems: List<HistoryItemInProgress>,
    ): PodcastHomeSection? {
        // Only the first child is considered, and any further children are ignored. An empty
        // section or a first child of another type yields null. The section's title is passed down
        // to the built list or grid.
        return when (val child: Component? = component.content.firstOrNull()) {
            is CarouselComponent -> child.toList(component.title, bookmarkItems, historyItems)
            is GridListComponent -> child.toGrid(component.title)
            else -> null
        }
    }
}
