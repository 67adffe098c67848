package navbar

import com.mecom.bd.nl.R

/**
 * itemId matches NotificationConfig.id. analyticsKey differs from itemId only for MENU.
 */
enum class NavMenuItem(val itemId: String, val menuRes: Int, val analyticsKey: String) {

    /**
     * [NavMenuItem.itemId] field has string value which should be used as a correlation value for [NotificationConfig.id] property
     * for items which may be configured for notifications.
     */
    NEWS("news", R.id.menu_news, "news"),

    REGION("region", R.id.menu_region, "region"),

    VIDEO("video", R.id.menu_video, "video"),

    FUN("fun", R.id.menu_fun, "fun"),

    MENU("menu", R.id.menu_super_menu, "super_menu"),

    PODCASTS("podcasts", R.id.menu_podcasts, "podcasts");

    companion object {

        /**
         * Returns null when no entry has this resource id.
         */
        fun fromMenuRes(menuRes: Int): NavMenuItem? {
            return values().firstOrNull { it.menuRes == menuRes }
        }

        /**
         * Returns null for ids without an entry, such as unknown config ids.
         */
        fun fromItemId(itemId: String): NavMenuItem? {
            return values().firstOrNull { it.itemId == itemId }
        }
    }
}
