/*
 * Bridges listener callbacks to a suspended coroutine. An error resumes it by throwing that
 * exception, and a response resumes it with the response.
 */
package network

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationCallback(private val continuation: CancellableContinuation<NetworkResponse>) :
    ResponseListener {

    override fun onError(request: NetworkRequest, e: java.lang.Exception) {
        continuation.resumeWithException(e)
    }

    override fun onResponse(request: NetworkRequest, networkResponse: NetworkResponse) {
        continuation.resume(networkResponse)
    }

}
