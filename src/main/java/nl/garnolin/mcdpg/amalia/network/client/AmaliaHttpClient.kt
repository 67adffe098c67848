/*
 * Wraps a Ktor HttpClient so that every HTTP call returns an AmaliaResult instead of throwing.
 * Each method joins baseUrl and path by plain string concatenation, lets the caller configure the
 * request, and reads the response body as the reified type T. An inner catch prints the stack
 * trace when installSettings.debug is on, maps IOException to NetworkError and
 * ContentConvertException to SerializationError, and rethrows anything else. An outer catch then
 * wraps whatever was thrown in Failure. The verb methods set the method and headers first and only
 * then run the caller's block through an AmaliaHttpClientBuilder, so that block can change what
 * was preset.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Custom http client that wraps Ktor's http client.
 */
public class AmaliaHttpClient(
    val ktorClient: HttpClient,
    val baseUrl: String,
    val installSettings: AmaliaSdkSettings
) {

    // Errors are mapped to SDK network exceptions and returned as a failure result.
    public suspend inline fun <reified T> request(
        path: String,
        crossinline builder: HttpRequestBuilder.() -> Unit = {}
    ): AmaliaResult<T> = try {
        // The outer try exists so that exceptions rethrown by the inner catch become a Failure
        // rather than reaching the caller.
        AmaliaResult.Success(
            try {
                // The URL is built with no separator, so a baseUrl of "/api" with path "users"
                // gives "/apiusers", while the same baseUrl with path "/users" gives "/api/users".
                ktorClient.request(baseUrl + path) { builder(this) }.body<T>()
            } catch (error: Exception) {
                // Stack traces are printed only in debug mode, and before mapping, so the original
                // exception type is still visible.
                if (installSettings.debug) {
                    error.printStackTrace()
                }

                // The exception thrown here is caught by the outer catch, so every mapped or
                // unmapped error ends up as a Failure.
                throw when (error) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> error
                }
            }
        )
    } catch (error: Exception) {
        // A Failure holds either the mapped AmaliaNetworkException or the original exception,
        // unchanged.
        AmaliaResult.Failure(error)
    }

    /**
     * Unlike request, this passes the caller an AmaliaHttpClientBuilder wrapped around the same
     * HttpRequestBuilder rather than the raw builder.
     */
    public suspend inline fun <reified T> get(
        path: String,
        crossinline builder: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T> = try {
        AmaliaResult.Success(
            try {
                ktorClient.request(baseUrl + path) {
                    // The method and Accept header are set before the caller's block, so that
                    // block can still override them.
                    method = HttpMethod.Get
                    // GET sends no body, so this asks for a JSON response and sets no content
                    // type.
                    accept(ContentType.Application.Json)

                    // A new AmaliaHttpClientBuilder wraps this request's HttpRequestBuilder on
                    // each call, so nothing carries over between calls.
                    builder(AmaliaHttpClientBuilder(this))
                }.body<T>()
            } catch (error: Exception) {
                if (installSettings.debug) {
                    error.printStackTrace()
                }

                throw when (error) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> error
                }
            }
        )
    } catch (error: Exception) {
        // Errors follow the same path as in request: debug print, then mapping, then Failure.
        AmaliaResult.Failure(error)
    }

    public suspend inline fun <reified T, reified R> post(
        path: String,
        requestBody: R?,
        crossinline builder: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T> = try {
        AmaliaResult.Success(
            try {
                // Unlike GET, this sets a JSON content type for the body, and no Accept header is
                // added.
                ktorClient.request(baseUrl + path) {
                    method = HttpMethod.Post
                    contentType(ContentType.Application.Json)
                    // requestBody is nullable, and because R is reified, its type is known when
                    // the body is set for serialization.
                    setBody(requestBody)

                    // The caller's block runs after the body is set, so it can replace the body or
                    // the headers.
                    builder(AmaliaHttpClientBuilder(this))
                }.body<T>()
            } catch (error: Exception) {
                if (installSettings.debug) {
                    error.printStackTrace()
                }

                throw when (error) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> error
                }
            }
        )
    } catch (error: Exception) {
        // A body that cannot be serialized on the way out also surfaces here as a Failure, mapped
        // to SerializationError if Ktor raises a ContentConvertException.
        AmaliaResult.Failure(error)
    }

    public suspend inline fun <reified T, reified R> put(
        path: String,
        requestBody: R?,
        crossinline builder: AmaliaHttpClientBuilder.() -> Unit = {}

    ): AmaliaResult<T> = try {
        AmaliaResult.Success(
            try {
                // PUT is built exactly like POST; only the method differs.
                ktorClient.request(baseUrl + path) {
                    method = HttpMethod.Put
                    contentType(ContentType.Application.Json)
                    setBody(requestBody)

                    // The caller's block runs last here as well.
                    builder(AmaliaHttpClientBuilder(this))
                }.body<T>()
            } catch (error: Exception) {
                if (installSettings.debug) {
                    error.printStackTrace()
                }

                throw when (error) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> error
                }
            }
        )
    } catch (error: Exception) {
        AmaliaResult.Failure(error)
    }

    public suspend inline fun <reified T> delete(
        path: String,
        crossinline builder: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T> = try {
        AmaliaResult.Success(
            try {
                // DELETE sets neither a content type nor a body, so any of these must come from
                // the caller's block.
                ktorClient.request(baseUrl + path) {
                    method = HttpMethod.Delete

                    builder(AmaliaHttpClientBuilder(this))
                }.body<T>()
            } catch (error: Exception) {
                if (installSettings.debug) {
                    error.printStackTrace()
                }

                // The same mapping applies to every verb, so callers can check results in one
                // uniform way.
                throw when (error) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> error
                }
            }
        )
    } catch (error: Exception) {
        AmaliaResult.Failure(error)
    }

    /**
     * PATCH takes no requestBody parameter and sets no content type, unlike post and put.
     */
    public suspend inline fun <reified T> patch(
        path: String,
        crossinline builder: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T> = try {
        AmaliaResult.Success(
            try {
                ktorClient.request(baseUrl + path) {
                    // Only the method is preset; anything else has to come from the builder block.
                    method = HttpMethod.Patch

                    builder(AmaliaHttpClientBuilder(this))
                }.body<T>()
            } catch (error: Exception) {
                if (installSettings.debug) {
                    error.printStackTrace()
                }

                throw when (error) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> error
                }
            }
        )
    } catch (error: Exception) {
        AmaliaResult.Failure(error)
    }

    public suspend inline fun <reified T> head(
        path: String,
        crossinline builder: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T> = try {
        AmaliaResult.Success(
            try {
                // HEAD still reads the response through body<T>(), as every other verb does.
                ktorClient.request(baseUrl + path) {
                    method = HttpMethod.Head

                    // The caller's block is applied after the method is set.
                    builder(AmaliaHttpClientBuilder(this))
                }.body<T>()
            } catch (error: Exception) {
                if (installSettings.debug) {
                    error.printStackTrace()
                }

                throw when (error) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> error
                }
            }
        )
    } catch (error: Exception) {
        AmaliaResult.Failure(error)
    }

    public suspend inline fun <reified T> options(
        path: String,
        crossinline builder: AmaliaHttpClientBuilder.() -> Unit = {}
    ): AmaliaResult<T> = try {
        AmaliaResult.Success(
            try {
                // OPTIONS presets only the method, the same as delete, patch and head.
                ktorClient.request(baseUrl + path) {
                    method = HttpMethod.Options

                    builder(AmaliaHttpClientBuilder(this))
                }.body<T>()
            } catch (error: Exception) {
                if (installSettings.debug) {
                    error.printStackTrace()
                }

                // This is the same mapping as above: NetworkError for IOException and
                // SerializationError for ContentConvertException.
                throw when (error) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> error
                }
            }
        )
    } catch (error: Exception) {
        // Any exception not listed above is returned as it is, inside the Failure.
        AmaliaResult.Failure(error)
    }
}
