/*
 * Customises media3's default media notification. It sets the small icon from the settings and
 * takes the title and text from the session controller adapter instead of the item's metadata. It
 * also builds a placeholder ongoing notification with error strings and creates the channel that
 * the placeholder posts to. On Android 8.0 and later, ensureMediaNotificationChannel must run
 * before that placeholder is posted, because a notification sent to a missing channel is not
 * shown.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification

import android.app.Notification
import android.app.Notification.CATEGORY_SERVICE
import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.MediaMetadata
import androidx.media3.session.DefaultMediaNotificationProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerLegacyMediasessionSettings
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.R

class AmaliaMediaNotificationProvider(
    private val context: Context,
    private val mediaSessionSettings: AmaliaPlayerLegacyMediasessionSettings,
    private val amaliaSessionControllerAdapter: AmaliaSessionControllerAdapter,
    private val notificationManager: NotificationManagerCompat,
    private val stringProvider: StringProvider
) : DefaultMediaNotificationProvider(context) {

    init {
        setSmallIcon(mediaSessionSettings.mediaNotificationIcon)
    }

    /**
     * The metadata argument is ignored; the adapter's current title is used for every item.
     */
    override fun getNotificationContentTitle(metadata: MediaMetadata): CharSequence =
        amaliaSessionControllerAdapter.controllerTitle

    override fun getNotificationContentText(metadata: MediaMetadata): CharSequence =
        amaliaSessionControllerAdapter.controllerSubtitle

    /**
     * Carries no media controls, only the error title and body; setOngoing stops the user from
     * swiping it away.
     */
    fun createDummyForegroundNotification(): Notification = NotificationCompat
        .Builder(context, DEFAULT_NOTIFICATION_CHANNEL_ID)
        .setContentTitle(stringProvider.getString(StringKey.Media.Playback.Error.MediasessionTitle))
        .setContentText(stringProvider.getString(StringKey.Media.Playback.Error.MediasessionBody))
        .setSmallIcon(mediaSessionSettings.mediaNotificationIcon)
        .setOngoing(true)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setCategory(CATEGORY_SERVICE)
        .build()

    fun ensureMediaNotificationChannel() {
        // Notification channels only exist from API 26, so older versions skip this step and
        // NotificationCompat ignores the channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                DEFAULT_NOTIFICATION_CHANNEL_ID,
                context.getString(R.string.mcdpg_media_channel_name),
                IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    companion object {
        private const val DEFAULT_NOTIFICATION_CHANNEL_ID = "default_channel_id"
    }
}
