package be.pellatix.tracking.base.http

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Minimal blocking HTTP client of the tracking SDK. A non-2xx answer throws [ResponseException]; a failure to
 * connect, send or read throws [RequestException].
 */
internal class HttpClient(
    private val connectTimeoutMillis: Int = 5_000,
    private val readTimeoutMillis: Int = 5_000,
) {

    /**
     * POSTs [body] as [mediaType] with the given headers and returns the response body, or null when it is
     * empty.
     */
    fun post(url: String, headers: Map<String, String>, body: String, mediaType: String): String? {
        val connection = try {
            (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = connectTimeoutMillis
                readTimeout = readTimeoutMillis
                doOutput = true
                setRequestProperty("Content-Type", mediaType)
                headers.forEach { (name, value) -> setRequestProperty(name, value) }
            }
        } catch (e: IOException) {
            throw RequestException("could not open a connection to $url", e)
        }
        try {
            val code = try {
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                connection.responseCode
            } catch (e: IOException) {
                throw RequestException("request to $url failed", e)
            }
            if (code !in 200..299) {
                val error = connection.errorStream?.bufferedReader()?.use { it.readText() }
                throw ResponseException(code, error)
            }
            val text = try {
                connection.inputStream.bufferedReader().use { it.readText() }
            } catch (e: IOException) {
                throw RequestException("reading the response of $url failed", e)
            }
            return text.ifEmpty { null }
        } finally {
            connection.disconnect()
        }
    }
}
