/*
 * Maps the link-bar and hero models onto a Favourite, renaming fields where their names differ.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite

import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.LinkBarData
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * contentId becomes the id and text the title; no description is passed, so Favourite's default is
 * used.
 */
fun LinkBarData.toFavourite(): Favourite {
    return Favourite(
        id = contentId,
        title = text,
        imageUrl = imageUrl,
        productionCount = productionCount,
    )
}

/**
 * The poster image becomes imageUrl.
 */
fun HeroData.toFavourite(): Favourite {
    return Favourite(
        id = id,
        title = title,
        imageUrl = posterImageUrl,
        description = description,
        productionCount = productionCount,
    )
}
