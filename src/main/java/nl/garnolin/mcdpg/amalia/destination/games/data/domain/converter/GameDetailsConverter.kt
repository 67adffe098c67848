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

class GameDetailsConverter(
    private val gameIconConverter: GameIconConverter,
    private val settings: AmaliaDestinationGamesDataSettings,
) {
    /**
     * The selected variant index is copied as is and is not checked against the size of the
     * variant list here. Push support is true when either the debug setting or the DTO flag is
     * true, so with the setting on, the DTO value no longer matters.
     */
    fun from(dto: GameDetailsDto): GameDetails = GameDetails(
        gameId = dto.gameId,
        gameUrn = dto.gameUrn,
        info = dto.info.toDomain(),
        variants = GameVariants(
            selectedVariantIndex = dto.displayOptions.selectedGameVariantIndex,
            items = dto.variants.map { it.toDomain() },
        ),
        isPushNotificationSupported =
            settings.debugForceGameDetailsPushNotificationSubscription
                || dto.displayOptions.isPushNotificationsSupported,
    )

    /**
     * Only the title, the introduction and the converted icon are carried into GameInformation.
     */
    private fun GameInformationDto.toDomain() = GameInformation(
        title = title,
        introduction = introduction,
        icon = gameIconConverter.from(icon),
    )

    /**
     * Each publication keeps its position in the variant's list, and the variant's own id and name
     * are copied unchanged.
     */
    private fun GameVariantDto.toDomain() = GameVariant(
        variantId = variantId,
        name = name,
        publications = publications.map { it.toDomain() },
    )

    /**
     * The dto keeps its name; icon and largeIcon map to the domain icon and largeIcon.
     */
    private fun GamePublicationItemDto.toDomain() = GamePublicationItem(
        publicationId = publicationId,
        name = name,
        icon = gameIconConverter.from(icon),
        largeIcon = gameIconConverter.from(largeIcon),
        spotlightCompletionText = displayOptions.completedGameStateText,
        progressState = toState(),
    )

    /**
     * Publications that show game state start as Idle. All others are marked Unsupported, so no
     * progress is tracked for them.
     */
    private fun GamePublicationItemDto.toState(): GamePublicationItem.ProgressState =
        if (displayOptions.showGameState) {
            GamePublicationItem.ProgressState.Idle
        } else {
            GamePublicationItem.ProgressState.Unsupported
        }
}
