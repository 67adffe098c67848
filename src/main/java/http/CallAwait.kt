/*
 * Turns OkHttp's callback-based Call into a suspending function: enqueue runs the request
 * asynchronously, the coroutine resumes with the Response or throws the IOException, and
 * cancelling the coroutine cancels the call.
 */
package http

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // A cancelled continuation has already completed, so the failure is not delivered
            // again.
            if (continuation.isCancelled) return
            continuation.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            continuation.resume(response)
        }
    })

    continuation.invokeOnCancellation {
        try {
            cancel()
        } catch (ex: Throwable) {
            // Ignore cancel exception
        }
    }
}
