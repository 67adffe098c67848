package com.pellatix.temptationsdk.data.network

/**
 * A [Result] containing an error type, without extra context.
 *
 * @property error The error if available.
 */
internal data class Failure(
    val error: Throwable?,
) : Result<Nothing>()
