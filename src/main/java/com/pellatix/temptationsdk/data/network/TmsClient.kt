package com.pellatix.temptationsdk.data.network

internal interface TmsClient {

    /**
     * Performs the request and returns the body parsed as [type] inside a [Result].
     */
    suspend operator fun <T : Mappable<out T>> invoke(
        apiKey: String,
        urlPath: String,
        params: LinkedHashMap<String, String>,
        type: Class<T>
    ): Result<T>

}
