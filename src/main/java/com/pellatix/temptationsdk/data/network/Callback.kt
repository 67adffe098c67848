package com.pellatix.temptationsdk.data.network

/**
 * Container for call delivery, like a stripped down Retrofit callback.
 */
internal interface Callback<T> {

    /**
     * Called when a response has been received from the network.
     *
     * @param call The original call executed.
     * @param response The response data.
     */
    fun onResponse(call: Call<T>, response: TmsResponse<T>?)

    /**
     * Called when the request failed.
     *
     * @param call The original call executed.
     * @param error The error returned out of the execution of this call.
     */
    fun onFailure(call: Call<T>, error: Throwable)
}
