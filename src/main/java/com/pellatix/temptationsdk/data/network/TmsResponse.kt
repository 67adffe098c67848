/*
 * Holds a status code with an optional parsed body or Failure.
 */
package com.pellatix.temptationsdk.data.network

internal data class TmsResponse<T>(
    val code: Int,
    val body: T?,
    val errorBody: Failure?
) {
    /**
     * Throws when body is null.
     */
    fun body(): T = this.body!!

    fun error() {}
    fun errorBody(): Failure? = this.errorBody
}
