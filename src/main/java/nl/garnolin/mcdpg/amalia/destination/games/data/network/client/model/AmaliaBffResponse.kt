package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model

import kotlinx.serialization.Serializable

/**
 * Generic response object. This covers both success & error responses from Amalia's backend.
 */
@Serializable
data class AmaliaBffResponse<ResultType>(
    val statusCode: Int = 500,
    val response: Type = Type.Error,
    val message: String? = null,
    val result: ResultType? = null
) {

    @Serializable
    enum class Type {
        /**
         * Serialized by constant name, so renaming Error or Success breaks parsing backend
         * responses.
         */
        Error, Success
    }
}
