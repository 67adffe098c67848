/*
 * An item view that adds click tracking to SausageItemView and supplies its item layout and
 * default margin. Each click first runs recordAnalytics, which publishes the item on NavMenuBus
 * and sends analytics events. The normal click handling runs after that.
 */
package com.pritefen.menu.sausage

import android.annotation.SuppressLint
import android.content.Context
import analytics.AnalyticsService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mecom.bd.nl.R
import navbar.NavMenuItem
import navbar.NavMenuItemBundle
import navmenu.NavMenuBus

@SuppressLint("RestrictedApi")
class TrackingSausageItemView(context: Context) : SausageItemView(context) {
    // Publishes the tapped item and reports the click to analytics.
    private fun recordAnalytics() {
        val badge = badge
        // A badge that exists but is hidden counts as no notification.
        val hasNotification = badge != null && badge.isVisible
        val navMenuItem = NavMenuItem.fromMenuRes(
            itemData?.itemId ?: 0,
        )
        NavMenuBus.emit(
            NavMenuItemBundle(
                navMenuItem,
                hasNotification,
            ),
        )
        navMenuItem?.run {
            analyticsKey?.let { navigationBar ->
                val text = itemData?.title?.toString() ?: navigationBar
                sendItemEvent(navigationBar, text, hasNotification)
            }
        }

        // Extra position events: podcasts and video both log item 3, and menu logs item 5.
        when (navMenuItem?.analyticsKey) {
            NavMenuItem.PODCASTS.analyticsKey,
            NavMenuItem.VIDEO.analyticsKey,
            -> AnalyticsService.trackEvent("bottombar_item_3_clicked", HashMap())
            NavMenuItem.MENU.analyticsKey ->
                AnalyticsService.trackEvent("bottombar_item_5_clicked", HashMap())
        }
    }

    private fun sendItemEvent(
        navigationBar: String,
        text: String,
        isHighlighted: Boolean,
    ) {
        AnalyticsService.trackMenuClick(
            hashMapOf(
                "type" to "bottom_menu",
                "text" to text,
                "navigation_bar" to navigationBar,
                "highlighted" to isHighlighted,
            ),
        )
    }

    override fun getItemLayoutResId(): Int {
        return R.layout.sausage_navigation_item
    }

    override fun getItemDefaultMarginResId(): Int {
        return R.dimen.design_bottom_navigation_margin
    }

    override fun performClick(): Boolean {
        recordAnalytics()
        // Exceptions from the base click are printed and sent to Crashlytics, and the click still
        // reports as handled by returning true; the analytics have already been sent by then.
        return try {
            super.performClick()
        } catch (ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
            true
        }
    }
}
