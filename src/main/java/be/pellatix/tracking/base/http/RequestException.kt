/*
 * Exception requiring both a message and a cause; equality compares the two.
 */
package be.pellatix.tracking.base.http

data class RequestException(override val message: String,
                            override val cause: Exception)
    : Exception(message, cause)
