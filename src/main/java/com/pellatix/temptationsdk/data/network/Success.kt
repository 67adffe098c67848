package com.pellatix.temptationsdk.data.network

/**
 * A [Result] containing [data].
 *
 * @param data Value of the successful call.
 */
internal data class Success<T>(
    val data: T,
) : Result<T>()
