/*
 * Maps a Throwable to ErrorType2: unknown-host and connection failures give NetworkError,
 * NullPointerException gives NullValueError, and others give GenericError.
 */
package app.error

import java.net.ConnectException
import java.net.UnknownHostException

fun Throwable.toErrorType(): ErrorType2 {
    return when (this) {
        is UnknownHostException, is ConnectException -> ErrorType2.NetworkError()
        is NullPointerException -> ErrorType2.NullValueError()
        else -> ErrorType2.GenericError()
    }
}
