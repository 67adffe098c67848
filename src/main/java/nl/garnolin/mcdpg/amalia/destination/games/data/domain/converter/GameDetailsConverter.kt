package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameInformationDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePublicationItemDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameVariantDto

internal class GameDetailsConverter(
    private val gameIconConverter: GameIconConverter,
    private val settings: AmaliaDestinationGamesDataSettings,
) {
    /**
     * selectedVariantIndex is passed through unchanged and is not compared with the size of
     * variants here. The debug setting turns push subscription support on even when the dto
     * reports it off.
     */
    fun from(dto: GameDetailsDto): GameDetails = GameDetails(
        id = dto.gameId,
        urn = dto.gameUrn,
        information = dto.info.toDomain(),
        variants = GameVariants(
            selectedVariantIndex = dto.displayOptions.selectedGameVariantIndex,
            variants = dto.variants.map { it.toDomain() },
        ),
        isPushNotificationSubscriptionSupported =
            settings.debugForceGameDetailsPushNotificationSubscription
                || dto.displayOptions.isPushNotificationsSupported,
    )

    private fun GameInformationDto.toDomain() = GameInformation(
        title = title,
        introduction = introduction,
        icon = gameIconConverter.from(icon),
    )

    private fun GameVariantDto.toDomain() = GameVariant(
        id = variantId,
        name = name,
        publications = publications.map { it.toDomain() },
    )

    /**
     * The dto's name becomes the title. The regular icon maps to mobileIcon and largeIcon maps to
     * tvIcon.
     */
    private fun GamePublicationItemDto.toDomain() = GamePublicationItem(
        id = publicationId,
        title = name,
        mobileIcon = gameIconConverter.from(icon),
        tvIcon = gameIconConverter.from(largeIcon),
        completedGameStateText = displayOptions.completedGameStateText,
        state = toState(),
    )

    /**
     * Only showGameState decides the starting state. When it is true the publication starts as
     * Idle, and when it is false the publication is marked Unsupported.
     */
    private fun GamePublicationItemDto.toState(): GamePublicationItem.ProgressState =
        if (displayOptions.showGameState) {
            GamePublicationItem.ProgressState.Idle
        } else {
            GamePublicationItem.ProgressState.Unsupported
        }
}
