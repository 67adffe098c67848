package com.pellatix.temptationsdk.data.network

/**
 * Outcome of a service call: [Success] with the parsed data or [Failure] with the error.
 */
sealed class Result<out T>
