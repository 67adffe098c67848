/*
 * Flattens a GamePublicationDto, with its info, playable, share, advertising and tracking
 * sections, into one domain GamePublication. The icon goes through GameIconConverter. Small
 * private extensions map the ad tag variables, the tracking ids and the orientation enum.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePublicationDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePublicationDto.Advertising.AdType.Preroll
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePublicationDto.Playable.Features.Orientation.Landscape
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePublicationDto.Playable.Features.Orientation.Portrait
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePublicationDto.Playable.Features.Orientation.Unknown
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class GamePublicationConverter(
    private val gameIconConverter: GameIconConverter,
) {
    /**
     * Ids, title and icon come from the info section, while the URL, the start params JSON and the
     * feature flags come from the playable section. Preroll ads count as enabled only when Preroll
     * appears in enabledAds, so an empty list means no preroll.
     */
    fun from(dto: GamePublicationDto): GamePublication = GamePublication(
        publicationId = dto.info.publicationId,
        gameVariantId = dto.info.gameVariantId,
        gameId = dto.info.gameId,
        title = dto.info.title,
        url = dto.playable.uri,
        icon = gameIconConverter.from(dto.info.icon),
        startParams = dto.playable.startParams.json,
        orientation = dto.playable.features.orientation.toDomain(),
        isLegacyCompletedSuccessEnabled = dto.playable.features.isLegacyCompletedSuccessEnabled,
        shareUrl = dto.share.url,
        isProgressStateSupported = dto.playable.features.isGameStateSupported,
        isPrerollAdsEnabled = dto.advertising.enabledAds.contains(Preroll),
        adtagVariables = dto.advertising.adtagVariables.toDomain(),
        trackingVariables = dto.tracking.toDomain(),
    )

    /**
     * Only the game publisher is carried over into the domain ad tag variables.
     */
    private fun GamePublicationDto.Advertising.AdtagVariables.toDomain(): GamePublication.AdtagVariables =
        GamePublication.AdtagVariables(
            gamePublisher = gamePublisher,
        )

    /**
     * Tracking ids are read from the tracking section, not from info, so they are separate values
     * from the publicationId and gameId set above.
     */
    private fun GamePublicationDto.TrackingVariables.toDomain(): GamePublication.TrackingVariables =
        GamePublication.TrackingVariables(
            gameId = gameId,
            gameVariantId = gameVariantId,
            gamePublicationId = gamePublicationId,
        )

    private fun GamePublicationDto.Playable.Features.Orientation.toDomain(): GamePublication.Orientation =
        when (this) {
            Landscape -> GamePublication.Orientation.Landscape
            Portrait -> GamePublication.Orientation.Portrait
            // Unknown never fails the conversion: it is logged and treated as Portrait, so this
            // mapping only yields Landscape or Portrait.
            Unknown -> {
                log("Orientation is unknown. Fallback to Portrait.")
                GamePublication.Orientation.Portrait
            }
        }
}
