/*
 * Posts a fallback notification when the media session service may not start in the foreground.
 * The listener first makes sure the media notification channel exists. It then builds an
 * auto-cancelling notification from the error title and body strings and the configured icon. A
 * tap on that notification reopens the app's launcher activity.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.library

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.media3.session.MediaSessionService
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerLegacyMediasessionSettings
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification.AmaliaMediaNotificationProvider
import nl.garnolin.mcdpg.amalia.util.platform.ext.getLauncherClass

class AmaliaMediaSessionServiceListener(
    private val context: Context,
    private val notificationProvider: AmaliaMediaNotificationProvider,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val settings: AmaliaPlayerLegacyMediasessionSettings,
    private val stringProvider: StringProvider,
    private val channelId: String = "default_channel_id",
    private val notificationId: Int = 1001,
) : MediaSessionService.Listener {

    /**
     * Media3 calls this when the system refuses to let the service start in the foreground, so the
     * user sees a notice instead of silent failure.
     */
    override fun onForegroundServiceStartNotAllowedException() {
        // Runs before notify because, on Android 8.0 and later, a notification posted to a missing
        // channel is not shown.
        notificationProvider.ensureMediaNotificationChannel()
        val notification = createErrorNotification()
        // A fixed id means a repeated failure replaces the earlier error notification instead of
        // adding another.
        notificationManagerCompat.notify(notificationId, notification)
    }

    private fun createErrorNotification(): Notification {
        // The body appears both as the collapsed text and in BigTextStyle, so the full message
        // shows when the notification is expanded.
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentIntent(createPendingIntent())
            .setSmallIcon(settings.mediaNotificationIcon)
            .setContentTitle(stringProvider.getString(StringKey.Media.Playback.Error.MediasessionTitle))
            .setContentText(stringProvider.getString(StringKey.Media.Playback.Error.MediasessionBody))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(stringProvider.getString(StringKey.Media.Playback.Error.MediasessionBody))
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
        return builder.build()
    }

    private fun createPendingIntent(): PendingIntent? {
        // The back stack holds only the launcher intent. Request code 0 with FLAG_UPDATE_CURRENT
        // reuses one PendingIntent across calls, and FLAG_IMMUTABLE is required when targeting
        // Android 12 or later.
        return TaskStackBuilder.create(context).run {
            addNextIntent(Intent(context, context.getLauncherClass()))

            getPendingIntent(
                0,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }
}
