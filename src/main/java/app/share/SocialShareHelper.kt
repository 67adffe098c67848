/*
 * Shares a title and link to Facebook, X, WhatsApp or email through Android intents, logging each
 * share to analytics first. share records the click, then picks either a package-targeted send
 * intent or an email chooser based on the target, and any other target is only tracked. Each
 * launched intent carries FLAG_ACTIVITY_NEW_TASK, so the context passed in need not be an
 * Activity.
 */
package app.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.AnalyticsService2
import article.components.ShareTarget
import com.mecom.bd.nl.R

object SocialShareHelper {
    private fun sendEmail(context: Context, title: String, contentUrl: String) {
        // SENDTO with an empty mailto URI limits the chooser to email apps and leaves the
        // recipient for the user to fill in.
        val intent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", "", null)
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, "$title \n \n $contentUrl")

        val finalIntent = Intent.createChooser(intent, context.getString(R.string.sendEmail))
        finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(finalIntent)

    }

    private fun shareToApp(
        context: Context,
        appPackage: String,
        title: String,
        contentUrl: String
    ) {
        try {
            val intent = Intent(Intent.ACTION_SEND)

            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, "$title \n \n $contentUrl")
            intent.putExtra(Intent.EXTRA_TITLE, title)
            // setPackage sends the intent only to that app, so when the app is absent
            // startActivity throws instead of offering other apps.
            intent.setPackage(appPackage)

            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // App not installed: open its store page instead
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$appPackage")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    fun share(context: Context, type: ShareTarget, title: String, contentUrl: String) {
        // Tracking runs before dispatch, so a share is logged even for targets the when ignores.
        // For example, ShareTarget.X is logged as "x".
        trackShare(type.name.lowercase(), contentUrl)
        when (type) {
            ShareTarget.FACEBOOK ->
                shareToApp(context, "com.facebook.katana", title, contentUrl)

            ShareTarget.X ->
                shareToApp(context, "com.twitter.android", title, contentUrl)

            ShareTarget.WHATSAPP ->
                shareToApp(context, "com.whatsapp", title, contentUrl)
            ShareTarget.MAIL ->
                sendEmail(context, title, contentUrl)

            else -> {}
        }
    }


    fun trackShare(platform: String, link: String) {
        val data = mapOf<String, Any>(
            "social" to platform,
            "social_screen_name" to extractScreenName(link)
        )
        AnalyticsService2.trackEvent(
            "share_click",
            data
        )
    }

    /**
     * Drops trailing slashes and keeps the last path segment, so "news/item-1/" yields "item-1". A
     * string with no slash comes back whole.
     */
    private fun extractScreenName(url: String): String {
        return url.trimEnd('/').substringAfterLast('/')
    }

}
