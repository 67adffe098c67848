/*
 * Groups a clicked game's id, its index in the list and that list's tracking type into one value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer

data class GameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val listType: GamesDestinationHomeInteractionTrackingReducer.TrackingListType
)
