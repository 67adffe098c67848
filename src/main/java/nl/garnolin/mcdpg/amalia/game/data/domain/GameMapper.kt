package nl.garnolin.mcdpg.amalia.game.data.domain

import java.net.HttpURLConnection
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaInGameStatus
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameEventDto
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * Maps game data between the network and domain models.
 */
internal class GameMapper {
    /**
     * Maps [AmaliaInGameStatus] to [String].
     */
    private fun toDto(status: AmaliaInGameStatus): String {
        return when (status) {
            // These strings are the status values sent in the game event. With no else branch, a
            // new AmaliaInGameStatus must be added here.
            AmaliaInGameStatus.Started -> "started"
            AmaliaInGameStatus.Completed -> "completed"
        }
    }

    /**
     * Maps [GameDto.Type] to [AmaliaGame.Type].
     */
    private fun toDomain(type: GameDto.Type): AmaliaGame.Type {
        return when (type) {
            GameDto.Type.App -> AmaliaGame.Type.App
            GameDto.Type.Game -> AmaliaGame.Type.Game
            GameDto.Type.Puzzle -> AmaliaGame.Type.Puzzle
            GameDto.Type.Quiz -> AmaliaGame.Type.Quiz
            // An unknown type has no domain counterpart, so it throws and mapToDomain fails for
            // the whole game instead of returning a partial one.
            GameDto.Type.Unknown -> throw AmaliaIllegalStateException("Game type unknown.")
        }
    }

    /**
     * Maps [GameDto.Status] to [AmaliaGame.Status].
     */
    private fun toDomain(status: GameDto.Status): AmaliaGame.Status {
        return when (status) {
            GameDto.Status.Published -> AmaliaGame.Status.Published
            GameDto.Status.Unpublished -> AmaliaGame.Status.Unpublished
            GameDto.Status.Expired -> AmaliaGame.Status.Expired
            // An unknown status throws as well, so a game with a status this mapper does not
            // recognise is never turned into an AmaliaGame.
            GameDto.Status.Unknown -> throw AmaliaIllegalStateException("Game status unknown.")
        }
    }

    /**
     * Maps [GameDto.SocialData] to [AmaliaGame.SocialData].
     */
    private fun toDomain(data: GameDto.SocialData): AmaliaGame.SocialData {
        return AmaliaGame.SocialData(
            title = data.title,
            url = data.url
        )
    }

    /**
     * Maps [GameDto.EndScreen] to [AmaliaGame.CompletedSuccess].
     */
    private fun toDomain(screen: GameDto.EndScreen): AmaliaGame.CompletedSuccess {
        // The Congratulations message becomes the subtitle. This when has no else branch, so a new
        // EndScreen subtype must get a branch here.
        return when (screen) {
            is GameDto.EndScreen.Congratulations ->
                AmaliaGame.CompletedSuccess(
                    title = screen.title,
                    subtitle = screen.message,
                    iconImageUrl = screen.image.src
                )
        }
    }

    /**
     * Intercepts specific [AmaliaNetworkException.HttpError]'s and maps them to a [AmaliaGameNotFoundException] or
     * [AmaliaGenreNotFoundException].
     */
    private fun mapToNotFoundException(e: Throwable, notFoundException: Throwable): Throwable {
        // Only an HTTP 404 becomes the not-found exception. Other HTTP codes and non-HTTP errors
        // are returned unchanged so the caller keeps the original cause.
        return if (e is AmaliaNetworkException.HttpError && e.errorCode == HttpURLConnection.HTTP_NOT_FOUND) {
            notFoundException
        } else {
            e
        }
    }

    /**
     * Returns the [AmaliaGameNotFoundException] that should be thrown when the exception
     * was related to the API and the game could not be found.
     */
    fun mapToGameException(gameId: String, e: Throwable): Throwable {
        return mapToNotFoundException(
            e = e,
            notFoundException = AmaliaGameNotFoundException(id = gameId)
        )
    }

    /**
     * Returns the [AmaliaGenreNotFoundException] that should be thrown when the exception
     * was related to the API and the genre could not be found. For example: the requested genre
     * does not exists.
     */
    fun mapToGenreException(genreId: String, e: Throwable): Throwable {
        return mapToNotFoundException(
            e = e,
            notFoundException = AmaliaGenreNotFoundException(id = genreId)
        )
    }

    /**
     * Maps to a [GameEventDto] using the [gameId] and [status].
     */
    fun mapToDto(gameId: String, status: AmaliaInGameStatus): GameEventDto {
        return GameEventDto(
            gameEvent = GameEventDto.GameEvent(
                gameId = gameId,
                type = toDto(status)
            )
        )
    }

    /**
     * Maps a [GameDto] object to a [AmaliaGame] object that can be used within the library.
     */
    fun mapToDomain(dto: GameDto): AmaliaGame {
        return AmaliaGame(
            id = dto.id,
            title = dto.title,
            genre = dto.genre.slug,
            descriptionUrl = dto.socialData.url,
            origin = dto.origin,
            startParams = dto.startParams,
            url = dto.url,
            isAdsEnabled = dto.displayAd,
            socialData = toDomain(dto.socialData),
            type = toDomain(dto.type),
            status = toDomain(dto.status),
            thumbnailUrl = dto.thumbnailImage.baseUrl,
            isLandscape = dto.isLandscape,
            completedSuccess = dto.endScreen?.let { toDomain(it) }
        )
    }
}
