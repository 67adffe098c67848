package com.pellatix.temptationsdk.data.network

internal interface TmsClient {

    /**
     * Performs the request and returns the body parsed as [resultType] inside a [Result].
     */
    suspend operator fun <T : Mappable<out T>> invoke(
        apiKey: String,
        path: String,
        params: Map<String, String>?,
        resultType: Class<T>
    ): Result<T>

}
