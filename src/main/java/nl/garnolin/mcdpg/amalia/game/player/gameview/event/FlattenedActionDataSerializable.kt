/*
 * Gives events a JSON form with the action key at the top level, next to the subclass's own data
 * fields rather than nested under them.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

/**
 * A superclass for events that should be serialized as a flattened JSON representation.
 */
@SuppressWarnings("MatchingDeclarationName")
internal abstract class FlattenedActionDataSerializable {
    companion object {
        private const val KEY_ACTION = "action"
    }

    protected abstract val actionKey: String
    protected abstract val jsonData: JsonObject

    /**
     * Rebuilt on every call, reading actionKey and jsonData from the subclass each time.
     */
    fun toSerializedJson(): JsonObject = buildJsonObject {
        put(KEY_ACTION, actionKey)
        merge(jsonData)
    }
}
