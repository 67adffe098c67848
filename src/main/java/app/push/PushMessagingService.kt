package app.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pritefen.deeplink.PushPayload

/**
 * Receives the app's push messages and hands each one to the [PushNotificationHandler].
 */
class PushMessagingService : FirebaseMessagingService() {

    private val pushHandler: PushHandler = PushNotificationHandler()

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        if (message.data.isNotEmpty()) {
            pushHandler.handle(applicationContext, PushPayload.fromPushData(message.data))
        }
    }
}
