/*
 * Exception carrying an integer code and an optional message; equality compares both.
 */
package be.pellatix.tracking.base.http

data class ResponseException(val code: Int, override val message: String?)
    : Exception(message)
