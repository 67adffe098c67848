package nl.garnolin.mcdpg.amalia.media.favourites.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import app.names.c_2

object AmaliaKoinQualifierFavouritesData : AmaliaKoinQualifier {
    /**
     * This is the qualifier for the favourites HTTP client binding.
     */
    val mcFavouritesHttpClient: c_2 = name("mcFavouritesHttpClient")
}
