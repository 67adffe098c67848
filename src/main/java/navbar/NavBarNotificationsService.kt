package navbar

import app.dynamicconfig.ConfigLoader
import app.dynamicconfig.DynamicConfigLoaderImpl
import app.pills.data.NavBarNotificationHistoryDao
import app.storage.entity.NavBarNotificationHistoryEntity
import com.pritefen.menu.notifications.NotificationConfig
import com.mecom.bd.nl.BuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Service which is able to tell apart which menu item needs its notification indicator displayed.
 *
 * All configurations are based on the received (downloaded) JSON according to the [NotificationConfig] model.
 * Notifications are shown based on several criteria:
 *  - last clicked version of the related feature (version of the "new" feature): if version of the feature is greater
 * than latest known "seen" version, then the related menu item may present the notification icon.
 *  - valid until date of the feature: if the date is reached, then data of the feature are not available
 * then no notification may be presented anymore on the menu item.
 *  - minimum version of the supported feature: notifications can be used onlu with a specific versions of the apps.
 *
 * Related feature is marked by storing a latest known version (from the ones having the same id) to
 * local app database in [NavBarNotificationHistoryEntity].
 */
class NavBarNotificationsService(
    private val dao: NavBarNotificationHistoryDao,
    private val dynamicConfigLoader: ConfigLoader = DynamicConfigLoaderImpl(),
    private val navBarMapper: NavBarConfigSource  = GsonNavBarConfigSource()
) {

    /**
     * Cached value which is updated on each call of [findMenuItemsThatNeedsNotification]
     */
    private val configs = ArrayList<NotificationConfig>()

    /**
     * List of menu items which needs to show a notification indicator when they are available in the menu.
     *
     * Side effect:
     *  - domain configs are loaded and stored in memory for future use
     */
    suspend fun findMenuItemsThatNeedsNotification(): List<NavMenuItem?> {
        // The cache is replaced before filtering. Calling bumpLastClickedNotificationVersion
        // before this writes nothing, because it reads only this cache.
        val loaded = navBarMapper.loadNotificationConfigs(dynamicConfigLoader.loadConfig())
        val snapshot = synchronized(configs) {
            configs.clear()
            configs.addAll(loaded)
            configs.toList()
        }
        // An id that was never clicked counts as version 0, so a config with a positive version
        // shows.
        val lastClickedItems = dao.getAll().associate { it.id to it.lastClickedVersion }
        // validUntil is compared in epoch seconds. A config is hidden once now reaches it.
        val epochSeconds = System.currentTimeMillis() / 1000
        return snapshot
            .filter { it.version > (lastClickedItems[it.id] ?: 0) }
            .filter { epochSeconds < it.validUntil }
            .filter { isSupportedVersion(it.minAppVersion) }
            .map { NavMenuItem.fromItemId(it.id) }
    }

    /**
     * Marks a latest known version of the [bundle] in the cache Database
     */
    suspend fun bumpLastClickedNotificationVersion(bundle: NavMenuItemBundle) {
        withContext(Dispatchers.IO) {
            val menuItem = bundle.navMenuItem ?: return@withContext
            // When several configs share an id, the highest version is stored.
            val config = synchronized(configs) {
                configs.filter { menuItem.itemId == it.id }.maxByOrNull { it.version }
            } ?: return@withContext
            dao.insert(
                NavBarNotificationHistoryEntity(
                    id = config.id,
                    lastClickedVersion = config.version
                )
            )
        }
    }

    // Versions that cannot be parsed are treated as supported
    private fun isSupportedVersion(version: String?): Boolean {
        return try {
            // Versions are split on dots and compared part by part, missing parts counting as 0.
            // For example, "8.1.2" against minimum "8.0.5" is supported. A null minimum is
            // always supported.
            val current = BuildConfig.VERSION_NAME.split(".").map { it.toInt() }
            val minimum = version?.split(".")?.map { it.toInt() } ?: return true
            for (i in 0 until maxOf(current.size, minimum.size)) {
                val c = current.getOrElse(i) { 0 }
                val m = minimum.getOrElse(i) { 0 }
                if (c != m) return c > m
            }
            true
        } catch (ex: NumberFormatException) {
            // Reached when either version string is not numeric.
            true
        }
    }

    companion object {
        /**
         * Due too simple implementation, [isSupportedVersion] method is able to handle only
         * version numbers in format of: [MAJOR_VERSION].[MINOR_VERSION].[PATCH_FIX]
         */
        const val MAJOR_VERSION = 8
    }
}
