/*
 * Translates a failure from loading a publication into a domain exception tied to the requested
 * publicationId. Only an AmaliaBffResponseHttpError with code 404 or 410 is translated; every
 * other error is returned unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.exception.AmaliaBffResponseHttpError
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePublicationGoneErrorDto
import kotlinx.serialization.json.decodeFromJsonElement

class GamePublicationExceptionConverter(
    private val httpErrorConverter: AmaliaBffResponseHttpErrorConverter,
    private val goneExceptionConverter: GamePublicationGoneExceptionConverter,
) {
    fun from(publicationId: String, error: Throwable): Throwable = when (error) {
        is AmaliaBffResponseHttpError -> when (error.errorCode) {
            404 -> AmaliaGamePublicationNotFoundException(publicationId)

            410 -> {
                try {
                    // A 410 that is not a BodyResult, or that has no JSON body, rethrows the
                    // original error inside the try. That lands in the catch and yields not found,
                    // just as a body that fails to decode as GamePublicationGoneErrorDto does.
                    val body = (error as? AmaliaBffResponseHttpError.BodyResult ?: throw error).jsonBody ?: throw error
                    // Decoding uses the JSON instance held by the HTTP error converter.
                    val dto = httpErrorConverter.json.decodeFromJsonElement<GamePublicationGoneErrorDto>(body)
                    goneExceptionConverter.from(publicationId, dto)
                } catch (ignored: Exception) {
                    // Not a valid game publication gone error dto, so fallback to not found.
                    AmaliaGamePublicationNotFoundException(publicationId)
                }
            }

            else -> error
        }

        else -> error
    }
}
