/*
 * Wraps an OkHttpClient whose connect, write, read and call timeouts all use one millisecond
 * value, and offers suspending GET and POST that return the response body as text. Both build a
 * Request and pass it to connectAndHandleResponse. That method runs the request through Call.await
 * and turns a non-2xx status into ResponseException. IOException and runtime failures become
 * RequestException. The companion INSTANCE refers to the most recently constructed client.
 */
package http

import be.pellatix.advertising.banner.base.http.RequestException
import be.pellatix.advertising.banner.base.http.ResponseException
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpClient2(
    timeoutMillis: Long,
    private val okHttpClient: OkHttpClient = OkHttpClient().newBuilder()
        .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .callTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
        .build(),
    private val requestBuilderFactory: () -> Request.Builder = { Request.Builder() },
    private val typeConverter: RequestBodies = RequestBodies
) {
    // Each construction overwrites INSTANCE, so the last-built client is the one shared.
    init {
        INSTANCE = this
    }

    @Throws(RequestException::class, ResponseException::class)
    suspend fun get(url: String): String? = connectAndHandleResponse(
        requestBuilderFactory()
            .url(url)
            .build()
    )

    companion object {
        // Reading this before any HttpClient2 has been built throws
        // UninitializedPropertyAccessException.
        lateinit var INSTANCE: HttpClient2
    }

    @Throws(RequestException::class, ResponseException::class)
    suspend fun post(
        url: String,
        headers: Map<String, String> = mapOf(),
        body: String,
        mediaType: String = "application/x-www-form-urlencoded"
    ): String? = connectAndHandleResponse(
        requestBuilderFactory()
            .url(url)
            .apply {
                // addHeader appends rather than replaces, so a header of the same name already on
                // the factory's builder is kept alongside it.
                headers.forEach { addHeader(it.key, it.value) }
            }
            .post(
                body = typeConverter.createRequestBody(
                    requestBody = body,
                    mediaType = mediaType
                )
            )
            .build()
    )

    private suspend fun connectAndHandleResponse(request: Request): String? {
        return try {
            val call = okHttpClient.newCall(request)
            val response = call.await()

            // isSuccessful covers codes 200 to 299; a 404, for example, throws ResponseException
            // with code 404 and the error body text as the message.
            if (!response.isSuccessful) {
                throw ResponseException(
                    code = response.code,
                    message = response.body?.string()
                )
            }

            // A success with no body yields null; string() reads the whole body and closes it.
            return response.body?.string()
        } catch (e: IOException) {
            throw RequestException("The GET request failed because of a network issue: ${e.message}", e)
        } catch (e: IllegalStateException) {
            // IllegalStateException is a subclass of RuntimeException, so it must be caught before
            // the next branch to get its own message.
            throw RequestException("The HttpClient got into an unexpected state: ${e.message}", e)
        } catch (e: RuntimeException) {
            throw RequestException("The HttpClient ran into an internal issue: ${e.message}", e)
        }
    }
}
