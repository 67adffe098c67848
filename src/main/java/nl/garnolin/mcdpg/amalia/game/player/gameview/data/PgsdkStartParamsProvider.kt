/*
 * Assembles the JSON start parameters once, at construction, from the config's start params plus
 * the config's device id under the appId key.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

internal class PgsdkStartParamsProvider(
    private val config: AmaliaGameConfig,
) {
    companion object {
        private const val KEY_GAME_DEVICE_ID: String = "appId"
    }

    val params: JsonObject = buildJsonObject {
        merge(config.gameStartParams)
        put(KEY_GAME_DEVICE_ID, config.deviceId)
    }
}
