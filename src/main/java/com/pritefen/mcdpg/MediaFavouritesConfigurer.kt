/*
 * Leaves the media favourites settings builder unchanged, so module defaults apply.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesSettings

internal object MediaFavouritesConfigurer : (AmaliaMediaFavouritesSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaMediaFavouritesSettings.Builder) {}
}
