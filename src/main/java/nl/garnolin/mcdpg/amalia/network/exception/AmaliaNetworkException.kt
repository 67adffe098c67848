package nl.garnolin.mcdpg.amalia.network.exception

/**
 * Failures of the SDK's HTTP clients: no connection, a body that could not be converted, or an
 * HTTP status of 400 or higher (with the response body as text).
 */
sealed class AmaliaNetworkException(message: String) : Exception(message) {

    data object NetworkError : AmaliaNetworkException("Network error")

    data object SerializationError : AmaliaNetworkException("Serialization error")

    data class HttpError(
        val errorCode: Int,
        val errorBody: String,
    ) : AmaliaNetworkException("HTTP error $errorCode: $errorBody")
}
