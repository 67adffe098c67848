/*
 * Builds the ordered item list for a podcast detail page from a PageComponent. An optional hero,
 * taken from the featured components, comes first, followed by one episode item per tile in the
 * first section's first loadable list. Episode mapping goes through DetailEpisodeMapper, and hero
 * mapping goes through DetailHighlightMapper.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail

import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark

class DetailPageMapper(
    private val detailEpisodeMapper: DetailEpisodeMapper,
    private val detailHighlightMapper: DetailHighlightMapper
) {
    /**
     * reified lets filterIsInstance check T at runtime. The result is the first element of type T,
     * or null if there is none.
     */
    private inline fun <reified T> List<Component>.firstOfInstanceOrNull(): T? = filterIsInstance<T>().firstOrNull()

    private fun mapToDetailHighlight(
        podcastSeriesId: String,
        pageComponent: PageComponent,
        isPlayable: Boolean
    ): DetailPageItem.Hero? {
        // A null featured list or one with no HeroComponent returns null, so the page simply has
        // no hero item.
        val component = pageComponent.featured?.firstOfInstanceOrNull<HeroComponent>()
            ?: return null
        return detailHighlightMapper.mapToDetailHero(podcastSeriesId, component, isPlayable)
    }

    fun mapToDetailPageItems(
        podcastSeriesId: String,
        pageComponent: PageComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        inProgressItems: List<HistoryItemInProgress>,
        isPlayable: Boolean
    ): List<DetailPageItem> {
        val detailPageItems = mutableListOf<DetailPageItem>()

        // Only the first SectionComponent is read; any later sections are ignored.
        val allEpisodesSection = pageComponent.content.firstOfInstanceOrNull<SectionComponent>()

        // Non-tile entries are skipped. If the section, list or content is missing at any level,
        // the result is an empty list rather than null.
        val episodes = allEpisodesSection?.content
            ?.firstOfInstanceOrNull<LoadableListComponent>()
            ?.content
            ?.filterIsInstance<TileComponent>()
            ?.map { episodeTileContent ->
                DetailPageItem.Episode(
                    detailEpisodeMapper.mapToDetailEpisode(episodeTileContent, bookmarkItems, inProgressItems)
                )
            }
            .orEmpty()

        // The hero is added before the episodes so that it is always the first item. The result is
        // empty when there is neither a hero nor any episodes.
        val detailHighlight = mapToDetailHighlight(podcastSeriesId, pageComponent, isPlayable)
        if (detailHighlight != null) {
            detailPageItems.add(detailHighlight)
        }

        detailPageItems.addAll(episodes)

        return detailPageItems
    }
}
