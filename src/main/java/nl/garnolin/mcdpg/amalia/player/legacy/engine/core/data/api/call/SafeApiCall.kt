package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

internal fun <T> reportError(
    response: Response<T>,
    request: Request,
    monitor: Monitor,
) {
    // string() reads and closes the error body, so it can be read only once.
    val errorResponse = response.errorBody()
    @Suppress("UNCHECKED_CAST")
    monitor.addOthers(
        "http",
        mapOf(
            "code" to response.code(),
            "response" to errorResponse?.string(),
            "url" to request.url.toString(),
            "request" to request.toString(),
        ) as Map<String, Any>,
    )
    monitor.sendException(HttpException(response))
}

private fun <T> toResult(
    response: Response<T>,
    onError: (response: Response<T>) -> Unit
): AmaliaResult<T> {
    if (response.isSuccessful) {
        val body = response.body()
        // A successful status with no body still fails, as a network error, and is not reported to
        // the monitor.
        return if (body == null) {
            AmaliaResult.Failure(AmaliaNetworkException.NetworkError)
        } else {
            AmaliaResult.Success(body)
        }
    }
    // Any non-2xx response is reported first, then fails carrying its status code, e.g. 404.
    onError(response)
    return AmaliaResult.Failure(SafeApiCallHttpException(httpStatusCode = response.code()))
}

/**
 * Wraps an API call, determining whether the API call succeeded or failed.
 * The call will be executed in the context of the provided [dispatcher].
 * Failed HTTP responses are reported to the [monitor].
 *
 * The [apiCall] should use only one Retrofit call, doing more or less should not be done.
 *
 * @param dispatcher the dispatcher that will handle the call
 * @param monitor the monitor that receives error reports
 * @param apiCall the API call to handle
 * @return [AmaliaResult] wrapping the result of the call: [AmaliaResult.Success] if the call succeeded, [AmaliaResult.Failure] otherwise.
 */
suspend fun <T : Any> safeApiCall(
    dispatcher: CoroutineDispatcher,
    monitor: Monitor,
    apiCall: suspend () -> Call<T>,
): AmaliaResult<T> {
    return withContext(dispatcher) {
        // apiCall runs outside the try, so an exception thrown while building the Call propagates
        // instead of becoming a Failure.
        val call: Call<T> = apiCall()
        try {
            // execute() blocks the dispatcher thread until the response arrives.
            val response = call.execute()
            toResult(response) { reportError(it, call.request(), monitor) }
        } catch (e: Exception) {
            e.printStackTrace()
            // IOExceptions pass through unchanged; any other exception becomes a
            // SafeApiCallHttpException with no status code.
            AmaliaResult.Failure(if (e is IOException) e else SafeApiCallHttpException())
        }
    }
}
