/*
 * Turns a fetched game and the overlay's launch config into the config the game view runs with.
 * create copies metadata, ad, share and success fields from the game, and takes the session id and
 * orientation from the overlay config. It gets the device id from the legacy provider and builds
 * the start params in buildGameStartParams. The completed-success data gets its close label from
 * the string provider.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.data.util.LegacyGameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

internal class AmaliaGameConfigFactory(
    private val stringProvider: StringProvider,
    private val legacyGameDeviceIdProvider: LegacyGameDeviceIdProvider,
) {

    fun create(
        remoteData: AmaliaGame,
        overlayConfigData: GameOverlayConfig,
    ): AmaliaGameConfig {
        return AmaliaGameConfig(
            sessionId = overlayConfigData.sessionId,
            meta = remoteData.run {
                AmaliaGameConfig.GameMetadata(
                    id = id,
                    title = title,
                    url = url,
                    descriptionUrl = descriptionUrl,
                    publisher = origin,
                    thumbnailUrl = thumbnailUrl,
                )
            },
            gameStartParams = buildGameStartParams(remoteData, overlayConfigData),
            deviceId = legacyGameDeviceIdProvider.deviceId,
            isPrerollAdsEnabled = remoteData.isAdsEnabled,
            share = AmaliaGameConfig.Share(
                title = remoteData.socialData.title,
                url = remoteData.socialData.url,
            ),
            orientation = if (overlayConfigData.isLandscape) {
                AmaliaGameConfig.Orientation.Landscape
            } else {
                AmaliaGameConfig.Orientation.Portrait
            },
            completedSuccess = remoteData.completedSuccess?.run {
                AmaliaGameConfig.CompletedSuccessData(
                    title = title,
                    subtitle = subtitle,
                    iconImage = AmaliaImageResource.Url(iconImageUrl),
                    closeText = stringProvider.getString(StringKey.Media.Game.Close),
                )
            },
        )
    }

    private fun buildGameStartParams(
        game: AmaliaGame,
        config: GameOverlayConfig,
    ): JsonObject {
        // Sources are written in a fixed order: deep-link params first, then the user id, then the
        // game's own start params. JsonObjectBuilder.put replaces an existing key, so a userId set
        // by a deep-link param is overwritten by the user id.
        return buildJsonObject {
            merge(config.deeplinkParams)
            // With no user id (null), no userId key is added, and only the deep-link and game
            // params reach the game.
            config.gigyaUserId?.let {
                put(START_PARAM_KEY_USER_ID, it)
            }
            merge(game.startParams)
        }
    }

    companion object {
        private const val START_PARAM_KEY_USER_ID = "userId"
    }
}
