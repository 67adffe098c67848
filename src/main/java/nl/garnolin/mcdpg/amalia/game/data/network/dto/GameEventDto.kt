package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body nests the event under one "game_event" key.
 */
@Serializable
internal data class GameEventDto(
    @SerialName("game_event")
    val gameEvent: GameEvent
) {
    /**
     * gameId and type have no defaults, so decoding fails when either is missing.
     */
    @Serializable
    data class GameEvent(
        @SerialName("game_id")
        val gameId: String,
        @SerialName("type")
        val type: String,
        @SerialName("payload")
        val payload: EmptyPayload = EmptyPayload()
    )

    /**
     * Empty payload for the game event.
     * Sends payload as empty object instead of null.
     */
    @Serializable
    class EmptyPayload
}
