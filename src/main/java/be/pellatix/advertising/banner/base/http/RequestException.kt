package be.pellatix.advertising.banner.base.http

/**
 * Exception representing an actual host (or connection) problem where the client has/had no chance
 * to receive a response from a server.
 */
data class RequestException(
    override val message: String,
    override val cause: Exception
) : Exception(message, cause)
