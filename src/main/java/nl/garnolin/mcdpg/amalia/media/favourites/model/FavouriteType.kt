/*
 * Kinds of favourite; each value forms half of a stored row's key.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.model

enum class FavouriteType { Series, Show }
