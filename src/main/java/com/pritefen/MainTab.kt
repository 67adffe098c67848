/*
 * Ties each navigation tab to its index, menu id, page identifier and reselect destination;
 * NO_CHANGES_NEEDED uses -2 and an empty string.
 */
package com.pritefen

import com.mecom.bd.nl.R

enum class MainTab(val index: Int, val tabId: Int, val pageWorldIdentifier: String, val reselectDestination: Int) {
    NO_CHANGES_NEEDED (-2, -2, "", -2),
    NEWS (0, R.id.menu_news, "Nieuws", R.id.news_tab),
    REGION (1, R.id.menu_region, "Regio", R.id.region_tab),
    VIDEO (2, R.id.menu_video, "Video", R.id.video_tab),
    FUN (3, R.id.menu_fun, "Fun", R.id.menu_fun),
    SUPER_MENU(4, R.id.menu_super_menu, "super_menu", R.id.menu_super_menu),
    PODCASTS (5, R.id.menu_podcasts, "Podcasts", R.id.menu_podcasts);

    companion object {
        fun fromTabId(tabId: Int?): MainTab {
            // Null or unknown ids fall back to NEWS, and -2 yields NO_CHANGES_NEEDED.
            return values().firstOrNull { it.tabId == tabId } ?: NEWS
        }
    }
}
