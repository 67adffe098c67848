/*
 * Routes taps on navigation items. An item with an article id opens the article screen with the
 * whole list of ids, and an item with only an external URL goes to the deep-link handler. Any
 * tracking events attached to the item are sent first. openLink handles plain title and URI links
 * and hands over the deep link before the click callback runs.
 */
package com.pritefen.supermenu.news

import android.net.Uri
import analytics.AnalyticsService2
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.extensions.navigateIfExists
import app.models.NavAttribute
import com.pritefen.DeepLinkHandler
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.TrackingEvents

class SectionNavigator {
    companion object Actions {
        fun handleItem(
            attr: NavAttribute,
            list: List<String>,
            findNavController: NavController,
            activity: DeepLinkHandler?
        ) {
            attr.trackingEvents?.let { trackEvents(it) }
            navigate(attr, list, findNavController, activity)
        }

        fun navigate(
            item: NavAttribute,
            allArticleIds: List<String>,
            navController: NavController,
            activity: DeepLinkHandler?
        ) {
            // The id wins when both the id and the URL are set, and nothing happens when neither
            // is set.
            when {
                item.id != null -> navController.navigateIfExists(
                    actionId = R.id.action_section_screen_to_article_screen,
                    extras = bundleOf(
                        "articleIds" to allArticleIds.toTypedArray(),
                        "selectedArticleId" to item.id
                    )
                )

                item.externalUrl != null -> activity?.handleDeepLink(Uri.parse(item.externalUrl))
            }
        }

        private fun trackEvents(events: List<TrackingEvents>): Unit =
            events.forEach {
                AnalyticsService2.trackEvent(
                    key = it.event.orEmpty(),
                    analyticsMap = it.value?.toHashMap() ?: HashMap(),
                )
            }

        fun openLink(
            title: String,
            uri: String,
            highlighted: Boolean,
            deepLinkHandler: DeepLinkHandler?,
            emitClickEvent: (String, String, Boolean) -> Unit
        ) {
            deepLinkHandler?.handleDeepLink(Uri.parse(uri), title)
            // The click is emitted even when the handler is null and no navigation took place.
            emitClickEvent(title, uri, highlighted)
        }
    }
}
