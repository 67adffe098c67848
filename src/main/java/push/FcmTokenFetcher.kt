/*
 * Turns the callback-based Firebase messaging token request into a suspending call that returns
 * the token string.
 */
package push

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine

class FcmTokenFetcher {

    suspend fun fetchFcmToken(): String {

        return suspendCancellableCoroutine { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    val token = if (task.isSuccessful) {
                        task.result
                    } else {
                        ""
                    }
                    // The on-cancel handler is empty, so a cancellation after this point does
                    // nothing extra.
                    continuation.resume(token) {}
                }
        }
    }
}
