/*
 * Runs GET requests against the BFF and returns each outcome as an AmaliaResult instead of
 * throwing. The get method builds a Ktor request from the base URL and path and lets the caller
 * adjust it. It then decodes the body as an AmaliaBffResponse envelope using the full generic
 * type. Next, toRequiredResult unwraps the envelope with requireResult and passes HttpError
 * failures through the error converter, while coroutine cancellation is rethrown.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.client

import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import io.ktor.util.reflect.typeInfoImpl
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.requireResult
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClientBuilder
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

/**
 * amaliaClient is public, and the converter is reached through the public toRequiredResult,
 * because the public inline get is expanded at call sites and may only touch public members.
 */
class BffHttpClient(
    val amaliaClient: AmaliaHttpClient,
    private val httpErrorConverter: AmaliaBffResponseHttpErrorConverter,
) {

    /**
     * Inline and reified so that typeOf can capture ResultType at the call site; the opt-in is
     * needed for javaType.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend inline fun <reified ResultType> get(
        path: String,
        noinline block: AmaliaHttpClientBuilder.() -> Unit = {},
    ): AmaliaResult<ResultType> {
        // The inner try maps transport and parsing failures; the outer one turns every Exception
        // except cancellation into a Failure, so errors come back as results.
        val result: AmaliaResult<AmaliaBffResponse<ResultType>> = try {
            val response: AmaliaBffResponse<ResultType> = try {
                val ktorClient = amaliaClient.ktorClient
                // This is plain concatenation, so the path must supply the separating slash: a
                // base URL ending in "v1" joined with "/games" gives "v1/games", but joined with
                // "games" it gives "v1games".
                val url = amaliaClient.baseUrl + path
                val requestBuilder = HttpRequestBuilder()
                requestBuilder.url(url)
                requestBuilder.method = HttpMethod.Get
                requestBuilder.accept(ContentType.Application.Json)
                // The caller's block runs after the defaults are set, so any changes it makes
                // apply on top of them.
                block(AmaliaHttpClientBuilder(requestBuilder))
                val httpResponse = HttpStatement(requestBuilder, ktorClient).execute()
                // The full type, including ResultType, is needed to decode the generic payload; a
                // bare class reference would lose the type argument.
                val type = typeOf<AmaliaBffResponse<ResultType>>()
                httpResponse.call.body(
                    typeInfoImpl(type.javaType, AmaliaBffResponse::class, type),
                ) as AmaliaBffResponse<ResultType>
            } catch (e: Exception) {
                // The stack trace is printed only when debug is on, but the exception is mapped
                // either way.
                if (amaliaClient.installSettings.debug) {
                    e.printStackTrace()
                }
                // Map transport and parsing failures to Amalia network errors
                throw when (e) {
                    is IOException -> AmaliaNetworkException.NetworkError
                    is ContentConvertException -> AmaliaNetworkException.SerializationError
                    else -> e
                }
            }
            AmaliaResult.Success(response)
        } catch (e: CancellationException) {
            // The inner catch passes cancellation through unchanged, and without this clause the
            // Exception clause below would turn it into a Failure.
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
        // Network errors, serialization errors and decoded envelopes all continue into the same
        // unwrapping step.
        return toRequiredResult(result)
    }

    // Unwraps the BFF envelope and converts HTTP errors into BFF specific errors
    fun <ResultType> toRequiredResult(
        result: AmaliaResult<AmaliaBffResponse<ResultType>>,
    ): AmaliaResult<ResultType> {
        // In the first stage, a decoded envelope becomes its result, or a Failure if requireResult
        // throws, and an earlier Failure is rewrapped with the same exception.
        val unwrapped: AmaliaResult<ResultType> = when (result) {
            is AmaliaResult.Success -> {
                try {
                    AmaliaResult.Success(result.value.requireResult())
                } catch (e: Exception) {
                    AmaliaResult.Failure(e)
                }
            }

            is AmaliaResult.Failure -> AmaliaResult.Failure(result.e)
        }
        // In the second stage, successes and non-HttpError failures such as NetworkError and
        // SerializationError pass through unchanged.
        return when (unwrapped) {
            is AmaliaResult.Success -> unwrapped
            is AmaliaResult.Failure -> {
                val error = unwrapped.e
                AmaliaResult.Failure(
                    if (error is AmaliaNetworkException.HttpError) httpErrorConverter.from(error) else error,
                )
            }
        }
    }
}
