/*
 * Sends analytics for the read-later and listen-later lists: teaser clicks with their list
 * position, add and remove events, and screen views. Each value is derived from the content type,
 * either as the "read"/"listen" label or as "article"/"podcast".
 */
package com.pritefen.readlater

import android.content.Context
import analytics.AnalyticsService
import analytics.AnalyticsService2

object ReadLaterAnalytics {
    // "read" / "listen", optionally with the first letter in title case
    private fun ReadLaterContentType.label(capitalized: Boolean): String {
        val label = when (this) {
            ReadLaterContentType.ARTICLE -> "read"
            ReadLaterContentType.PODCAST -> "listen"
        }
        return if (capitalized) label.replaceFirstChar { it.titlecase() } else label
    }

    /**
     * For example, PODCAST gives list "listen_later" and type "podcast". A null position is passed
     * through unchanged.
     */
    fun trackListPosition(contentId: String, myListScreenType: ReadLaterContentType, position: Int?) {
        val screenName = myListScreenType.label(false)
        AnalyticsService.trackTeaserClick(
            hashMapOf(
                "content_id" to contentId,
                "list" to "${screenName}_later",
                "position" to position,
                "type" to if (myListScreenType == ReadLaterContentType.ARTICLE) "article" else "podcast",
            )
        )
    }

    /**
     * This uses the content kind, not the read/listen label. For example, REMOVE on ARTICLE sends
     * "remove_from_list" with content_type "article".
     */
    fun trackListEvent(event: ListEvent, contentId: String, myListScreenType: ReadLaterContentType) {
        val screenName = when (myListScreenType) {
            ReadLaterContentType.ARTICLE -> "article"
            ReadLaterContentType.PODCAST -> "podcast"
        }
        AnalyticsService.trackEvent(
            event.key,
            hashMapOf("content_id" to contentId, "content_type" to screenName),
        )
    }

    /**
     * For example, ARTICLE gives page_screen_name "read_later", page_navpath "|Read Later|" and
     * page_category "Read Later".
     */
    fun trackPageView(myListScreenType: ReadLaterContentType, context: Context) {
        val screenName = myListScreenType.label(false)
        AnalyticsService2.trackScreenInfo(
            bundle = mapOf(
                "page_type" to "other",
                "page_screen_name" to "${screenName}_later",
                "page_navpath" to "|${myListScreenType.label(true)} Later|",
                "page_world_identifier" to "super_menu",
                "page_category" to "${myListScreenType.label(true)} Later",
            ),
            context = context,
        )
    }
}
