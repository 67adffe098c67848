package com.pellatix.temptationsdk.data.network

/**
 * Container for a call trigger, like a stripped down Retrofit call.
 */
internal interface Call<T> {

    /**
     * Enqueues a [Callback] to ensure this request will be deliverable back
     * to the provided callback.
     *
     * @param callback The callback to notify for the response or failure.
     */
    fun enqueue(callback: Callback<T>)
}
