package nl.garnolin.mcdpg.amalia.util.kotlin.result

/**
 * The [AmaliaResult] class represents either a successful result with its [value] as the result of an [runAmaliaCatching] or
 * a failed one with an error [e].
 */
sealed interface AmaliaResult<out T> {

    /** Represents a failure, containing the corresponding [Throwable] [e] */
    data class Failure(val e: Throwable) : AmaliaResult<Nothing>

    /** Represents a success with the [value] of [T] as a result */
    data class Success<T>(val value: T) : AmaliaResult<T>
}
