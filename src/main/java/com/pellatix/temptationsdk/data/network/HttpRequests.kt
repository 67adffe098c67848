package com.pellatix.temptationsdk.data.network

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Request helpers of HttpClient: URL building, connection set-up and body reading.
 */
private const val CONNECT_TIMEOUT_MS = 15_000
private const val READ_TIMEOUT_MS = 15_000

/**
 * Joins the base domain and the path, and appends the parameters URL-encoded in their order.
 */
internal fun buildUrl(baseDomain: String, urlPath: String, params: Map<String, String>?): String {
    val base = baseDomain.trimEnd('/') + "/" + urlPath.trimStart('/')
    if (params.isNullOrEmpty()) return base
    return base + "?" + params.entries.joinToString("&") { (key, value) ->
        URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
    }
}

/**
 * Opens a GET connection to the URL that sends the API key and accepts JSON.
 */
internal fun setup(rawUrl: String, apiKey: String): HttpURLConnection {
    val connection = URL(rawUrl).openConnection() as HttpURLConnection
    connection.requestMethod = "GET"
    connection.connectTimeout = CONNECT_TIMEOUT_MS
    connection.readTimeout = READ_TIMEOUT_MS
    connection.setRequestProperty("Accept", "application/json")
    connection.setRequestProperty("apiKey", apiKey)
    return connection
}

/**
 * Reads the whole stream as UTF-8 text and closes it.
 */
internal fun convertToString(stream: InputStream): String =
    stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
