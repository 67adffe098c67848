/*
 * Runs a GET through HttpClient and turns the status code and body into a Result. An anonymous
 * Call does the request inside enqueue and reports to a Callback, and getResult turns that Call
 * into the value the suspend caller gets. Only a 200 is parsed by PayWallParser into resultType;
 * every other code becomes a failure tagged with an SdkErrorType.
 */
package com.pellatix.temptationsdk.data.network

import com.pellatix.temptationsdk.base.getResult
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.parser.PayWallParser

internal class TmsClientImpl(val httpClient: HttpClient, val payWallParser: PayWallParser): TmsClient {

    override suspend operator fun <T : Mappable<out T>> invoke(
        apiKey: String,
        path: String,
        params: Map<String, String>?,
        resultType: Class<T>
    ): Result<T> {
        return (object : Call<T> {
            override fun enqueue(callback: Callback<T>) {
                // Blocks until HttpClient returns, because getRequest converts exceptions into a
                // response instead of throwing.
                val response = httpClient.getRequest(apiKey, path, params)
                when (response.responseCode) {
                    200 -> {
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val results = payWallParser.parseResponse(response.data as String, resultType) as T
                            callback.onResponse(
                                call = this,
                                response = TmsResponse(code = 200, body = results, errorBody = null)
                            )
                        } catch (e: Exception){
                            callback.onFailure(
                                call = this,
                                error = HttpException(SdkErrorType.PARSE_RESPONSE_ERROR, e.message)
                            )
                        }
                    }
                    -1 -> {
                        // -1 means no status was read, so data holds the exception message or is
                        // empty.
                        callback.onFailure(
                            call = this,
                            error = HttpException(SdkErrorType.CONFIGURATION_ERROR, response.data)
                        )
                    }
                    // Only 400 and 404 are SERVICE_ERROR; any other code, such as 401 or 500,
                    // falls to LIBRARY_ERROR.
                    400, 404 -> {
                        callback.onFailure(
                            call = this,
                            error = HttpException(SdkErrorType.SERVICE_ERROR, response.data)
                        )
                    }
                    else -> {
                        callback.onFailure(
                            call = this,
                            error = HttpException(SdkErrorType.LIBRARY_ERROR, response.data)
                        )
                    }
                }
            }
        }).getResult()
    }
}
