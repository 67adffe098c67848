/*
 * Turns a failed HTTP call into a typed BFF error and later into a decoded result. `from` tries to
 * read the error body as a BFF envelope and falls back to a generic error holding the raw body.
 * `requireResult` then decodes that envelope's result into the caller's type, or throws the error
 * itself. Both steps use the same injected Json instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.exception.AmaliaBffResponseHttpError
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class AmaliaBffResponseHttpErrorConverter {

    @JvmField
    internal val json: Json

    constructor(json: Json) {
        this.json = json
    }

    /**
     * The HTTP error's body is parsed as a BFF envelope. The result stays a JsonElement so its
     * concrete type can be chosen later by the caller.
     */
    private fun AmaliaNetworkException.HttpError.bffBody(): AmaliaBffResponse<JsonElement> =
        json.decodeFromString<AmaliaBffResponse<JsonElement>>(errorBody)

    internal fun from(error: AmaliaNetworkException.HttpError): AmaliaBffResponseHttpError =
        try {
            // A null envelope message becomes an empty string, while the result JSON is kept
            // undecoded.
            error.bffBody()
                .let { response ->
                    AmaliaBffResponseHttpError.BodyResult(
                        errorCode = error.errorCode,
                        message = response.message.orEmpty(),
                        jsonBody = response.result,
                    )
                }
        } catch (exception: Exception) {
            AmaliaBffResponseHttpError.Generic(
                errorCode = error.errorCode,
                message = error.errorBody,
            )
        }

    /**
     * A Generic error and a BodyResult without jsonBody are both thrown as they are. A decode
     * failure propagates from decodeFromJsonElement without being wrapped.
     */
    internal inline fun <reified ResultType> requireResult(error: AmaliaBffResponseHttpError): ResultType =
        when (error) {
            is AmaliaBffResponseHttpError.Generic -> throw error
            is AmaliaBffResponseHttpError.BodyResult -> error.jsonBody?.let { json.decodeFromJsonElement<ResultType>(it) }
                ?: throw error
        }
}
