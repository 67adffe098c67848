/*
 * Sealed set of error kinds that select which error screen is drawn.
 */
package app.error

sealed interface ErrorType2 {
    open class NetworkError(): ErrorType2

    open class NullValueError(): ErrorType2

    open class GenericError(): ErrorType2
}
