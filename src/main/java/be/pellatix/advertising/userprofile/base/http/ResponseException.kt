package be.pellatix.advertising.userprofile.base.http

/** Exception thrown if a response was obtained but considered unsuccessful. */
internal data class ResponseException(val code: Int, override val message: String?) : Exception(message)
