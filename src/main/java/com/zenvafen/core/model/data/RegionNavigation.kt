package com.zenvafen.core.model.data

import android.net.Uri
import androidx.annotation.Keep
import kh.b_2

@Keep
data class RegionNavigation(

    @b_2("name")
    val name: String,

    @b_2("url")
    val url: String,

    @b_2("highlighted")
    val highlighted: Boolean
) {
    /**
     * The key is the url's first path segment, e.g. path /foo/bar gives foo; otherwise the
     * lowercased name.
     */
    fun toRegionDeepLinkEntity(): RegionDeepLinkEntity {
        val suburb = name.lowercase()
        var deepLink = suburb
        try {
            deepLink = Uri.parse(url).pathSegments.firstOrNull() ?: suburb
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return RegionDeepLinkEntity(name, deepLink)
    }
}
