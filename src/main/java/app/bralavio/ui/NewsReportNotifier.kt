/*
 * Builds the upload notifications on one channel, news_upload_channel, which createForegroundInfo
 * and showCompressionNotification create first on Android O and later. createForegroundInfo
 * supplies an ongoing, indeterminate notification with a cancel action for a foreground worker.
 * showCompressionNotification posts a similar ongoing notification under the fixed id 27, and
 * cancelNotification removes that id. showMessage posts a plain message notification.
 */
package app.bralavio.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import com.mecom.bd.nl.R

class NewsReportNotifier(applicationContext: Context) {
    private val context = applicationContext
    private val channelId = "news_upload_channel"
    /**
     * Id shared by the compression notification and cancelNotification.
     */
    private val notificationId = 27

    fun createForegroundInfo(cancelIntent: PendingIntent): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context)
        }
        val title = context.getString(R.string.report_news_tip_title)
        val cancel = context.getString(R.string.cancel)
        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(context.getString(R.string.report_news_in_progress))
            .setSmallIcon(R.drawable.ic_baseline_cloud_upload_24)
            .setProgress(0, 0, true)
            .setOngoing(true)

            // Add the cancel action to the notification which can be used to cancel the worker
            .addAction(android.R.drawable.ic_delete, cancel, cancelIntent)
            .build()

        // The id is the hash of the localized title string, so it is separate from notificationId.
        return ForegroundInfo(title.hashCode(), notification)
    }

    fun cancelNotification() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(notificationId)
    }

    /**
     * Creates the upload channel where the OS has channels (Android O and later).
     */
    fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(context: Context) {
        // Create a Notification channel
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists does not fail, so callers can run this before
        // every post.
        notificationManager.createNotificationChannel(
            NotificationChannel(channelId, "News upload channel", NotificationManager.IMPORTANCE_DEFAULT)
        )
    }

    fun showCompressionNotification() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context)
        }
        val title = context.getString(R.string.report_news_tip_title)
        val message = context.getString(R.string.report_news_compression)
        val notification = NotificationCompat.Builder(context,
            channelId).setContentTitle(title).setContentText(message).setSmallIcon(R.drawable.ic_baseline_video_library_24)
            .setProgress(0, 0, true).setOngoing(true).build()

        // Posting again under id 27 replaces any earlier compression notification instead of
        // adding another.
        notificationManager.notify(notificationId, notification)
    }

    fun showMessage(@StringRes title: Int, @StringRes text: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = NotificationCompat.Builder(context, channelId).setContentTitle(context.getString(title))
            .setContentText(context.getString(text)).setSmallIcon(R.drawable.ic_baseline_cloud_upload_24)
            .build()
        // The title resource id doubles as the notification id. A message with the same title
        // replaces the previous one, and different titles stack.
        notificationManager.notify(title, notification)
    }
}
