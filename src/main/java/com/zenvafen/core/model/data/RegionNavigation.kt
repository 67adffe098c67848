/*
 * Holds one region link that Gson reads from JSON, and turns it into a RegionDeepLinkEntity keyed
 * by the first path segment of its URL.
 */
package com.zenvafen.core.model.data

import android.net.Uri
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegionNavigation(

    @SerializedName("name")
    val name: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("highlighted")
    val highlighted: Boolean
) {
    /**
     * The entity keeps the original name, and only the fallback key is lowercased.
     */
    fun toRegionDeepLinkEntity(): RegionDeepLinkEntity {
        val suburb = name.lowercase()
        var deepLink = suburb
        try {
            // A url whose path is /north/news gives "north"; a URL with no path segments, or one
            // that fails to parse, keeps the lowercased name.
            deepLink = Uri.parse(url).pathSegments.firstOrNull() ?: suburb
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return RegionDeepLinkEntity(name, deepLink)
    }
}
