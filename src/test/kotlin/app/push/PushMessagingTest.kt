package app.push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.extensions.getPushPayload
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pritefen.ConsentPrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Push display as Firebase Messaging starts it: PushMessagingService → PushNotificationHandler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushMessagingTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val notifications get() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** As Firebase Messaging does: resolve the app's MESSAGING_EVENT service from the manifest, start it, hand it the message. */
    private fun receive(vararg data: Pair<String, String>) {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val name = app.packageManager.resolveService(event, 0)!!.serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(name) as Class<FirebaseMessagingService>, event).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
    }

    // A fresh payload shows a "kubus_channel_id" notification whose tap opens the app on the pushed article.
    @Test
    fun freshPushShowsNotificationThatOpensTheArticle() {
        receive("id" to "10001", "title" to "Breaking", "text" to "Kabinet trekt extra geld uit",
            "time" to System.currentTimeMillis().toString())

        val notification = notifications.single()
        assertEquals("kubus_channel_id", notification.channelId)
        assertEquals("Breaking", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("Kabinet trekt extra geld uit", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(manager.getNotificationChannel("kubus_channel_id") != null)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ConsentPrivacyActivity::class.java.name, tap.component!!.className)
        assertEquals("10001", tap.getPushPayload()!!.id)
    }

    // The age rule: a payload a day old or older, or without a time, shows nothing; one just under a day old shows.
    @Test
    fun payloadAgeRule() {
        val now = System.currentTimeMillis()
        receive("id" to "1", "title" to "old", "text" to "old", "time" to (now - 25 * 3600_000L).toString())
        receive("id" to "2", "title" to "no time", "text" to "no time")
        receive("id" to "3", "title" to "bad time", "text" to "bad time", "time" to "yesterday")
        assertTrue(notifications.isEmpty())

        receive("id" to "4", "title" to "recent", "text" to "recent", "time" to (now - 23 * 3600_000L).toString())
        assertEquals(listOf("recent"), notifications.map { it.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString() })
    }

    // A message without data (a notification-only message) is not handed to the handler.
    @Test
    fun messageWithoutDataShowsNothing() {
        receive()
        assertTrue(notifications.isEmpty())
    }
}
