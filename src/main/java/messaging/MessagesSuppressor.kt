/*
 * Suppresses or re-enables Firebase in-app message display app-wide through one static call.
 */
package messaging

import com.google.firebase.inappmessaging.ktx.inAppMessaging
import com.google.firebase.ktx.Firebase

class MessagesSuppressor {
    companion object {
        fun setSuppressed(suppressed: Boolean) {
            Firebase.inAppMessaging.setMessagesSuppressed(suppressed)
        }
    }
}
