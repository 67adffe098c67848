@file:JvmName("AmaliaResultKt")

package nl.garnolin.mcdpg.amalia.util.kotlin.result

/**
 * Instantiates [AmaliaResult] instance with value as [AmaliaResult.Success] or error as [AmaliaResult.Failure].
 *
 * Custom version of Kotlin's existing [runCatching] inline function, returning an [AmaliaResult].
 *
 * @param T is the type of the value of [AmaliaResult.Success].
 *
 * @param block function block you want to execute that returns a type of [T]
 */
internal inline fun <T> runAmaliaCatching(block: () -> T): AmaliaResult<T> {
    // Only Exception is caught, so Errors propagate to the caller. A CancellationException is an
    // Exception and also ends up as a Failure.
    return try {
        AmaliaResult.Success(block())
    } catch (exception: Exception) {
        AmaliaResult.Failure(exception)
    }
}

/**
 * Returns the encapsulated value if this instance represents [AmaliaResult.Success] or null if it represents [AmaliaResult.Failure].
 *
 * @param T is the type of the value of [AmaliaResult.Success].
 */
internal fun <T> AmaliaResult<T>.valueOrNull(): T? =
    when (this) {
        is AmaliaResult.Success -> value
        is AmaliaResult.Failure -> null
    }

/**
 * Transforms the returned value with [transform] when this instance represents [AmaliaResult.Success].
 * Returns a [AmaliaResult] with the transformed or unchanged value of [AmaliaResult.Success] type.
 *
 * @param T is the type of the value of [AmaliaResult.Success].
 * @param R is the type of the value of [AmaliaResult.Success] after transformation with [transform] function.
 *
 * @param transform function that transforms value from [T] to [R].
 */
internal inline fun <T, R> AmaliaResult<T>.mapOnSuccess(transform: (T) -> R): AmaliaResult<R> {
    // Failure is AmaliaResult<Nothing>, so the same instance serves any R. Exceptions thrown by
    // transform are not caught here; mapCatching does that.
    return when (this) {
        is AmaliaResult.Success -> AmaliaResult.Success(transform(value))
        is AmaliaResult.Failure -> this
    }
}

/**
 * Transforms the returned value with [transform] when this instance represents [AmaliaResult.Success].
 * Returns a [AmaliaResult] with the transformed or unchanged value of [AmaliaResult.Success] type,
 * or an [AmaliaResult.Failure] when [transform] throws an [Exception].
 *
 * @param T is the type of the value of [AmaliaResult.Success].
 * @param R is the type of the value of [AmaliaResult.Success] after transformation with [transform] function.
 *
 * @param transform function that transforms value from [T] to [R].
 */
internal inline fun <T, R> AmaliaResult<T>.mapCatching(transform: (T) -> R): AmaliaResult<R> {
    return when (this) {
        is AmaliaResult.Success -> {
            // Exceptions thrown by transform become a Failure instead of escaping; Errors still
            // propagate.
            try {
                AmaliaResult.Success(transform(value))
            } catch (exception: Exception) {
                AmaliaResult.Failure(exception)
            }
        }

        is AmaliaResult.Failure -> AmaliaResult.Failure(e)
    }
}

/**
 * Transforms the returned error [Throwable] with [transform] when this instance represents [AmaliaResult.Failure].
 * Returns an [AmaliaResult] with the transformed or unchanged instance of [AmaliaResult.Failure] type.
 *
 * @param transform function that transforms value from [Throwable] to [Throwable].
 */
internal inline fun <T> AmaliaResult<T>.mapOnFailure(transform: (Throwable) -> Throwable): AmaliaResult<T> {
    // Success passes through untouched. transform runs only for a Failure, and anything it throws
    // escapes to the caller.
    return when (this) {
        is AmaliaResult.Success -> this
        is AmaliaResult.Failure -> AmaliaResult.Failure(transform(e))
    }
}

/**
 * Executes function [block] with this instance when it represents [AmaliaResult.Success].
 * Returns self [AmaliaResult] unchanged.
 *
 * @param T is the type of the value of [AmaliaResult.Success].
 *
 * @param block function that receives the [AmaliaResult.Success]
 */
internal inline fun <T> AmaliaResult<T>.applyOnSuccess(block: (AmaliaResult.Success<T>) -> Unit): AmaliaResult<T> {
    when (this) {
        is AmaliaResult.Success -> block(this)
        is AmaliaResult.Failure -> Unit
    }
    // Returns the same instance, so further calls can be chained after the side effect.
    return this
}

/**
 * Executes function [block] with the corresponding value when this instance represents [AmaliaResult.Success].
 *
 * @param T is the type of the value of [AmaliaResult.Success].
 *
 * @param block function that receives the value of type [T]
 */
internal inline fun <T> AmaliaResult<T>.runOnSuccess(block: (T) -> Unit) {
    // A Failure is skipped without notice. Nothing is returned, so unlike applyOnSuccess this ends
    // a chain.
    when (this) {
        is AmaliaResult.Success -> block(value)
        is AmaliaResult.Failure -> Unit
    }
}

/**
 * Executes suspend function [block] with the corresponding value when this instance represents [AmaliaResult.Success].
 *
 * @param T is the type of the value of [AmaliaResult.Success].
 *
 * @param block function that receives the value of type [T]
 */
internal suspend inline fun <T> AmaliaResult<T>.runSuspendOnSuccess(block: suspend (T) -> Unit) {
    // Being inline, block suspends in the caller's coroutine; a Failure is skipped.
    when (this) {
        is AmaliaResult.Success -> block(value)
        is AmaliaResult.Failure -> Unit
    }
}
