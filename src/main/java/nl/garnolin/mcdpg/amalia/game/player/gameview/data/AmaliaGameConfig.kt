/*
 * Holds what is needed to launch one game session: session and device ids, game metadata, start
 * parameters kept as raw JSON, ad and share settings, orientation and optional completion content.
 * All nested types are immutable value holders with no logic, except MonitorSettings, which
 * exposes its flag through a method.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import kotlinx.serialization.json.JsonObject

data class AmaliaGameConfig(
    val sessionId: String,
    val meta: GameMetadata,
    val deviceId: String,
    val gameStartParams: JsonObject,
    val isPrerollAdsEnabled: Boolean,
    val share: Share,
    val orientation: Orientation,
    val completedSuccess: CompletedSuccessData? = null,
) {
    data class Share(
        val title: String,
        val url: String,
    )

    data class GameMetadata(
        val id: String,
        val title: String,
        val url: String,
        val descriptionUrl: String,
        val publisher: String,
        val thumbnailUrl: String,
    )

    data class CompletedSuccessData(
        val title: String,
        val subtitle: String,
        val iconImage: AmaliaImageResource,
        val closeText: String,
    )

    enum class Orientation { Portrait, Landscape }

    /**
     * Which checks the game web page monitor runs once the game page has loaded.
     */
    data class MonitorSettings(
        private val screenshotVerification: Boolean,
    ) {
        /**
         * The backing flag is private, so this method is the only way to read it.
         */
        fun isScreenshotVerificationSupported(): Boolean = screenshotVerification
    }
}
