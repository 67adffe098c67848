/*
 * Carries a deep-link navigation request: a target MainTab, an action string and a string payload
 * that the accessors read by key on each access. Keys must match exactly, since some are
 * snake_case (article_id) and others camelCase (videoId).
 */
package app.deeplink2

import android.net.Uri
import com.pritefen.MainTab
import java.util.HashMap

data class DeepLinkNavigationBundle(
    val worldIndex: MainTab,
    val action: String,
    val payload: HashMap<String, String>
) {
    /**
     * Falls back to Uri.EMPTY instead of null when deeplink_url is absent, unlike deepLinkUrl
     * below.
     */
    val deepLinkUri: Uri
        get() = payload["deeplink_url"]?.let { Uri.parse(it) } ?: Uri.EMPTY

    val deepLinkUrl: String?
        get() = payload["deeplink_url"]

    val articleId: String?
        get() = payload["article_id"]

    val sectionKey: String?
        get() = payload["section_key"]

    val sectionTitle: String?
        get() = payload["section_title"]

    val videoId: String?
        get() = payload["videoId"]

    val podcastPlayerId: String?
        get() = payload["podcastPlayerId"]

    val dossierId: String?
        get() = payload["dossierId"]

}
