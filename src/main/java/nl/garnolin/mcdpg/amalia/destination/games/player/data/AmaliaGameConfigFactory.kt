package nl.garnolin.mcdpg.amalia.destination.games.player.data

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

/**
 * Creates [AmaliaGameConfig] with all properties set based on the
 * remote data and data configured by the caller.
 *
 * @param module The destination module for which a config is being created.
 * @param stringProvider Used to access localized strings within the module.
 * @param gameDeviceIdProvider Fetches a unique identifier of the device playing the game.
 */
class AmaliaGameConfigFactory(
    private val module: AmaliaDestinationGamesPlayerModule,
    private val stringProvider: StringProvider,
    private val gameDeviceIdProvider: GameDeviceIdProvider,
) {

    companion object {
        private const val START_PARAM_KEY_USER_ID = "userId"
    }

    /**
     * Builds start params in a fixed order: caller params, then the user id, then publication
     * params. Reordering changes which source's values end up in the object.
     */
    private fun buildStartParams(publication: GamePublication, config: GamePlayerConfig): JsonObject {
        val startParams = buildJsonObject {
            merge(config.startParams)
            // Invoked on every build; when it returns null, no userId key is added.
            module.legacyGigyaUserIdProvider.invoke()?.let {
                // Put after the caller's params, so it replaces any userId they already contained.
                put(START_PARAM_KEY_USER_ID, it)
            }
            merge(publication.startParams)
        }
        return startParams
    }

    /**
     * @param remoteData The game publication data retrieved from the backend.
     * @param configData Details configured by the caller for the player.
     */
    fun create(remoteData: GamePublication, configData: GamePlayerConfig): AmaliaGameConfig {
        // Reading gameDeviceIdProvider.deviceId here triggers its lazy load on the first call;
        // later calls reuse the same value.
        return AmaliaGameConfig(
            sessionId = configData.sessionId,
            meta = AmaliaGameConfig.GameMetadata(
                id = remoteData.publicationId,
                title = remoteData.title,
                url = remoteData.url,
                descriptionUrl = remoteData.shareUrl,
                publisher = remoteData.adtagVariables.gamePublisher,
                thumbnailUrl = remoteData.icon.src,
            ),
            gameStartParams = buildStartParams(remoteData, configData),
            deviceId = gameDeviceIdProvider.deviceId,
            isPrerollAdsEnabled = remoteData.isPrerollAdsEnabled,
            share = AmaliaGameConfig.Share(
                title = remoteData.title,
                url = remoteData.shareUrl,
            ),
            orientation = when (configData.orientation) {
                GamePlayerConfig.Orientation.Portrait -> AmaliaGameConfig.Orientation.Portrait
                GamePlayerConfig.Orientation.Landscape -> AmaliaGameConfig.Orientation.Landscape
            },
            completedSuccess = when {
                // When the legacy flag is off, completedSuccess is null and no success screen
                // data is passed on.
                remoteData.isLegacyCompletedSuccessEnabled -> {
                    AmaliaGameConfig.CompletedSuccessData(
                        title = stringProvider.getString(StringKey.Media.Game.LegacyCompletedSuccessTitle),
                        subtitle = stringProvider.getString(StringKey.Media.Game.LegacyCompletedSuccessSubtitle),
                        iconImage = AmaliaImageResource.Local(
                            R.drawable.mcdpg_thumbs_up_icon,
                        ),
                        closeText = stringProvider.getString(StringKey.Media.Game.Close),
                    )
                }
                else -> null
            },
        )
    }
}
