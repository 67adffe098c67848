/*
 * Turns an in-game result event into the publication result model. It pairs the result with the
 * given publication id, keeps the rank as it is, and maps the value case by case, so each kind of
 * score keeps its own variant.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent

class GamePublicationResultConverter {

    fun from(
        gamePublicationId: String,
        amaliaGameResult: AmaliaGameEvent.InGameResult
    ): GamePublicationResult {
        // The when has no else branch, so a new value variant on the event type stops this from
        // compiling until it is mapped here.
        return GamePublicationResult(
            gamePublicationId,
            amaliaGameResult.rank,
            when (val value = amaliaGameResult.value) {
                is AmaliaGameEvent.InGameResult.Value.Milliseconds -> {
                    GamePublicationResult.Value.Milliseconds(value.milliseconds)
                }

                is AmaliaGameEvent.InGameResult.Value.Attempts -> {
                    GamePublicationResult.Value.Attempts(value.attempts)
                }

                is AmaliaGameEvent.InGameResult.Value.Points -> {
                    GamePublicationResult.Value.Points(value.points)
                }
            }
        )
    }
}
