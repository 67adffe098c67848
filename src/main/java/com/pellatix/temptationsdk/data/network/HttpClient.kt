/*
 * Performs a blocking HTTP GET against baseDomain and returns the status code and body text as an
 * HttpResponse. Exceptions are caught and folded into that response rather than thrown, and the
 * connection is always closed afterwards.
 */
package com.pellatix.temptationsdk.data.network

import android.util.Log
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.LogDogLevel
import java.io.InputStream
import java.net.HttpURLConnection

internal class HttpClient(private val baseDomain:String){

    companion object {

        const val LOG_TAG: String = "TemptationRestCall"
    }

    fun getRequest(apiKey: String, urlPath: String, params: Map<String, String>?): HttpResponse {
        var data = ""
        // Stays -1 when no status was read, for example when building the URL or connecting
        // throws.
        var responseCode = -1
        var connection: HttpURLConnection? = null
        try {
            val rawUrl = buildUrl(baseDomain, urlPath, params)
            connection = setup(rawUrl, apiKey)
            val logger = LogDog.logger
            // The URL is logged only when a logger exists and at least one log target is enabled.
            if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                LogDog.log(logger, null, "Calling ${connection.url}", null, LogDogLevel.Debug)
            }
            connection.connect()
            responseCode = connection.responseCode

            // Only 200 reads the success stream; any other code, such as 201 or 404, reads the
            // error stream, which may be null and leave data empty.
            val stream: InputStream? = when (responseCode) {
                200 -> connection.inputStream
                else -> connection.errorStream
            }

            if (stream != null) {
                data = convertToString(stream)
            }
        } catch (e: java.lang.Exception) {
            Log.e(LOG_TAG, "error in HttpClient getRequest while trying to connect - ${e.message}")
            // The exception message replaces data; with a null message, data keeps whatever was
            // already read.
            data = e.message ?: data
        } finally {
            // Runs on success and failure; connection is still null if setup threw.
            connection?.disconnect()
        }
        return HttpResponse(responseCode, data)
    }

}
