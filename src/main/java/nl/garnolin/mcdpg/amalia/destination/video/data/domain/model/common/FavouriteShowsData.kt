/*
 * A favourite-shows component with an optional title; as a plain class, it compares by reference.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

class FavouriteShowsData(
    val title: String?,
    val items: List<Favourite>
) : ComponentData
