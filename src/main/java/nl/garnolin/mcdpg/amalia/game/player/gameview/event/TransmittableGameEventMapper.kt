package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

/**
 * Serializes instances of [TransmittableGameEvent] so it can be passed through a JS bridge
 * to the game's web-based digital architecture.
 */
internal class TransmittableGameEventMapper(private val json: Json) {
    /**
     * Flattened events skip the Json instance, so its settings such as encodeDefaults don't apply
     * to them.
     */
    fun toJsPayload(event: TransmittableGameEvent): String =
        if (event is FlattenedActionDataSerializable) event.toSerializedJson().toString()
        else json.encodeToString(event)
}
