package browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import java.net.URISyntaxException
import tv.teads.sdk.utils.logger.TeadsLog

object UrlUtils {
    @JvmStatic
    fun dispatchUrl(
        urlString: String,
        opener: UrlCallback,
    ) {
        // Strip a leading "blob:" or "blob://" prefix in front of a web address
        val url = if (urlString.startsWith("blob://") && urlString.contains("http")) {
            urlString.split("blob://".toRegex()).toTypedArray()[1]
        } else if (urlString.startsWith("blob:") && urlString.contains("http")) {
            urlString.split("blob:".toRegex()).toTypedArray()[1]
        } else {
            urlString
        }

        if (!url.startsWith("http") && !url.startsWith("file")) {
            opener.onOtherUrl(url)
        } else {
            opener.onWebUrl(url)
        }
    }

    @JvmStatic
    fun openDeepLink(context: Context, url: String): Boolean {
        return try {
            val intent: Intent = Intent.parseUri(url, 0).apply {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The link comes from web content: open it only in an app that accepts browsable
                // links, never in a component or selector the link itself names.
                addCategory(Intent.CATEGORY_BROWSABLE)
                setComponent(null)
                setSelector(null)
            }
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            TeadsLog.w("BrowserUtils", "Error during deeplink open: $url\n $e", null)
            false
        } catch (e: URISyntaxException) {
            false
        }
    }

}
