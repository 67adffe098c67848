/*
 * Sends synchronous GET and POST requests through an injected OkHttp client and returns the
 * response body as text, or null when there is none. Both public methods build a Request from the
 * builder factory and pass it to connectAndHandleResponse. That method turns unsuccessful
 * responses into ResponseException and client failures into RequestException.
 */
package be.pellatix.advertising.userprofile.base.http

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Http client wrapper around OkHttp.
 */
class HttpClient(
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val requestBuilderFactory: () -> Request.Builder = { Request.Builder() },
    private val typeConverter: TypeConverter = TypeConverter
) {

    internal companion object {

        /**
         * Content type that post uses when the caller passes none.
         */
        const val defaultPostContentType = "application/x-www-form-urlencoded"
        /**
         * Content type callers can pass to post for JSON bodies.
         */
        const val jsonContentType = "application/json"
    }

    // ResponseException extends Exception, not RuntimeException, so the catch blocks below do not
    // wrap it and it reaches the caller unchanged.
    @Throws(RequestException::class, ResponseException::class)
    private fun connectAndHandleResponse(request: Request): String? {
        try {
            // use closes the response after the block, whether the body was read or an exception
            // was thrown.
            return okHttpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful.not()) {
                    // isSuccessful is false outside 200..299, so a 404 raises ResponseException
                    // with code 404 and the error body.
                    throw ResponseException(response.code, response.body?.string())
                }

                response.body?.string()
            }
        } catch (exception: IOException) {
            throw RequestException("The GET request failed because of a network issue: ${exception.message}", exception)
        } catch (exception: IllegalStateException) {
            // IllegalStateException is a RuntimeException, so this catch must come before the
            // broader one to keep its own message.
            throw RequestException("The HttpClient got into an unexpected state: ${exception.message}", exception)
        } catch (exception: RuntimeException) {
            throw RequestException("The HttpClient ran into an internal issue: ${exception.message}", exception)
        }
    }

    /** Perform a GET request to obtain an [url] response body synchronous. */
    @Throws(RequestException::class, ResponseException::class)
    operator fun get(url: String): String? {
        val request: Request = requestBuilderFactory()
            .url(url)
            .build()

        return connectAndHandleResponse(request)
    }

    /** Perform a POST request for [url] with [body] content synchronous. */
    @Throws(RequestException::class, ResponseException::class)
    fun post(
        url: String,
        requestProperties: Map<String, String> = emptyMap(),
        body: String,
        contentType: String = defaultPostContentType
    ): String? {

        // The body is encoded with the given content type, which defaults to form-urlencoded.
        val requestBuilder = requestBuilderFactory()
            .url(url)
            .post(typeConverter.asRequestBody(body, mediaType = contentType))

        // addHeader appends, so a header already on the factory's builder keeps its value next to
        // the new one.
        requestProperties.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }

        val request: Request = requestBuilder.build()

        return connectAndHandleResponse(request)
    }
}
