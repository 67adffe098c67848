package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Deserializes JSON-serialized game events received from the JS environment of the game to an instance
 * of [ReceivableGameEvent].
 */
internal class ReceivableGameEventMapper(private val json: Json) {
    fun toReceivableGameEvent(jsonString: String): ReceivableGameEvent {
        // Any failure, malformed JSON or an unknown action alike, becomes Unknown instead of
        // throwing, so one bad message never crashes the bridge.
        return try {
            json.decodeFromString<ReceivableGameEvent>(jsonString)
        } catch (e: Throwable) {
            log("Failed to deserialize GameEvent $jsonString")
            ReceivableGameEvent.Unknown
        }
    }
}
