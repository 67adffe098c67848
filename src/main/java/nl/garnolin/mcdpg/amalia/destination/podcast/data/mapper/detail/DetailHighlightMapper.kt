/*
 * Builds the hero header of a podcast detail page from a HeroComponent, replacing null text and
 * images with empty strings and a null content count with 0.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail

import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem

class DetailHighlightMapper {
    /**
     * The id comes from the series id argument, not from the hero. Favourites need both isPlayable
     * and a non-null contentId: a playable hero without a contentId gives false.
     */
    fun mapToDetailHero(
        podcastSeriesId: String,
        hero: HeroComponent,
        isPlayable: Boolean,
    ): DetailPageItem.Hero = DetailPageItem.Hero(
        id = podcastSeriesId,
        title = hero.title.orEmpty(),
        description = hero.description.orEmpty(),
        imageUrl = hero.posterImage?.buildUrl().orEmpty(),
        backgroundImageUrl = hero.backgroundImage?.buildUrl().orEmpty(),
        callToActionText = hero.callToActionText.orEmpty(),
        contentCount = hero.contentCount ?: 0,
        favouritesEnabled = isPlayable && hero.contentId != null
    )
}
