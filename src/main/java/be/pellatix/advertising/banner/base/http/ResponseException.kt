package be.pellatix.advertising.banner.base.http

/**
 * Exception representing a client error
 */
data class ResponseException(val code: Int, override val message: String?) : Exception(message)
