/*
 * Turns a push payload into a system notification when its time passes isWithinOneDay.
 * showNotification creates the channel on Android O and later, builds a tap intent through
 * PushConsentRouter and tries to load the payload image. With a bitmap it fills custom small and
 * large layouts; otherwise it uses the brand colour and expanded text.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.extensions.isWithinOneDay
import app.notification2.PushConsentRouter
import com.bumptech.glide.Glide
import com.pritefen.deeplink.PushPayload
import com.mecom.bd.nl.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class PushNotificationHandler : PushHandler {

    override fun handle(context: Context, data: PushPayload) {
        // Ignore too old messages
        if (data.time.isWithinOneDay()) {
            showNotification(context, data)
        }
    }

    /**
     * Registers the channel at default importance, with lights in the primary colour, vibration
     * and the bundled push sound. NotificationChannel needs API 26, which is why showNotification
     * calls this only on O and later.
     */
    private fun createChannel(context: Context, defaultSoundUri: Uri) {
        val channelId = "kubus_channel_id"
        val channelName = "Kubus Channel"
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            enableLights(true)
            lightColor = ContextCompat.getColor(context, R.color.primaryColor)
            enableVibration(true)
            setSound(
                defaultSoundUri,
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
            // The pattern waits 0 ms, then vibrates for 750 ms.
            vibrationPattern = longArrayOf(0, 750)
        }

        notificationManager.createNotificationChannel(channel)
    }

    private fun showNotification(
        context: Context,
        pushData: PushPayload,
    ) {

        // This must equal the id registered in createChannel, or the notification has no channel
        // to post to on O and later.
        val channelId = "kubus_channel_id"
        val defaultSoundUri = "android.resource://${context.packageName}/${R.raw.push}".toUri()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, defaultSoundUri)
        }

        // A null text becomes empty, whose hash code is 0, so all pushes without text share
        // request code and id 0.
        var content =  pushData.text ?: ""
        val intent = PushConsentRouter.createIntent(pushData, context)

        // With FLAG_UPDATE_CURRENT, a later push with the same text reuses this request code and
        // replaces the earlier intent's extras. FLAG_IMMUTABLE stops other apps from altering the
        // intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            content.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Blocks the current thread until Glide finishes or fails.
        val image = loadBitmap(pushData.imgr, context)

        val builder = NotificationCompat.Builder(context, channelId)
            .setSound(defaultSoundUri)
            .setSmallIcon(R.drawable.app_status_bar_icon)
            .setContentTitle(pushData.title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        //In case we have the image, we manually create the styles
        //to add the image.
        image?.let { bitmap ->
            val currentTime: String =
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
            val smallLayout = RemoteViews(
                context.packageName,
                R.layout.custom_notification_small
            )
            smallLayout.setTextViewText(R.id.custom_notification_message, content)
            smallLayout.setImageViewBitmap(R.id.custom_notification_image, bitmap)
            // From Android S the system draws its own header with app name and time around custom
            // views, so title and time are set here only on older versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                smallLayout.setTextViewText(R.id.custom_notification_title, pushData.title)
                smallLayout.setTextViewText(R.id.custom_notification_time, currentTime)
            }

            val largeLayout = RemoteViews(
                context.packageName,
                R.layout.custom_notification_large
            )
            largeLayout.setTextViewText(R.id.custom_notification_title, pushData.title)
            // Hides the title view when there is no title, so an empty line takes no space.
            if(pushData.title.isNullOrBlank())
                largeLayout.setViewVisibility(R.id.custom_notification_title, View.GONE)
            largeLayout.setTextViewText(R.id.custom_notification_message, content)
            largeLayout.setImageViewBitmap(R.id.custom_notification_image, bitmap)
            largeLayout.setTextViewText(R.id.custom_notification_time, currentTime)

            builder.setCustomContentView(smallLayout)
                .setCustomBigContentView(largeLayout)
        } ?: run {
            // Without an image, BigTextStyle lets long text expand beyond one line.
            builder.setColor(ContextCompat.getColor(context, R.color.brandColor))
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(content)
                )
        }

        val notification = builder.build()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same text hash as the PendingIntent. Two pushes with the text "Sale" update one
        // notification instead of adding a second.
        notificationManager.notify(content.hashCode(), notification)
    }

    /**
     * Returns null without loading when the string is null or empty. On any load exception it logs
     * and returns null, which sends showNotification to its text-only style.
     */
    private fun loadBitmap(image: String?, context: Context): Bitmap? {
        var bitmap: Bitmap? = null
        if (!image.isNullOrEmpty()) {
            try {
                bitmap = Glide.with(context)
                    .asBitmap()
                    .load(image)
                    .submit()
                    .get()
            } catch (e: Exception) {
                Log.e("Push_notification", "push image attachment processing failed", e)
            }
        }
        return bitmap
    }
}
