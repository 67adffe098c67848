package be.pellatix.advertising.userprofile.base.http

/** Exception thrown if a request could not be performed due to a [HttpClient] issue. */
internal data class RequestException(override val message: String, override val cause: Exception) : Exception(message, cause)
