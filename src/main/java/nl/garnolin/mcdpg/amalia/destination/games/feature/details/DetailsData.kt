/*
 * Pairs a game's details with its push state so both travel as one value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState

data class DetailsData(
    val gameDetails: GameDetails,
    val pushState: AmaliaGamePushState,
)
