package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.exception

import kotlinx.serialization.json.JsonElement

/**
 * Exception wrapper for HTTP failures.
 *
 * @property errorCode The HTTP error code.
 * @property message The human-readable message.
 */
internal sealed class AmaliaBffResponseHttpError(
    open val errorCode: Int,
    override open val message: String,
) : AmaliaBffResponseException(
    message = "Code: $errorCode, Message: $message",
) {
    /**
     * HTTP error model with an undetermined body result.
     *
     * @property jsonBody The json body if present.
     * @property message The human readable message.
     * @property errorCode The HTTP error code.
     */
    data class BodyResult(
        override val errorCode: Int,
        override val message: String,
        val jsonBody: JsonElement?,
    ) : AmaliaBffResponseHttpError(errorCode, message)

    /**
     * Generic HTTP error without bodily result.
     *
     * @property message The human-readable message.
     * @property errorCode The HTTP error code.
     */
    data class Generic(
        override val errorCode: Int,
        override val message: String,
    ) : AmaliaBffResponseHttpError(errorCode, message)
}
