/*
 * Koin qualifier for the favourites HTTP client.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier
import org.koin.core.qualifier.StringQualifier

object AmaliaKoinQualifierFavouritesData : AmaliaKoinQualifier {
    val mcFavouritesHttpClient: StringQualifier = name("mcFavouritesHttpClient")
}
