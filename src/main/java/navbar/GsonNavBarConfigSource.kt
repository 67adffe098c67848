/*
 * Parses configuration text as JSON with Gson into a NavBarNotificationsConfig and returns its
 * list of notification configurations.
 */
package navbar

import com.google.gson.Gson
import com.pritefen.menu.notifications.NavBarNotificationsConfig
import com.pritefen.menu.notifications.NotificationConfig

class GsonNavBarConfigSource : NavBarConfigSource {

    private val gson = Gson()

    override fun loadNotificationConfigs(configText: String): List<NotificationConfig> {
        return try {
            val notificationsConfig: NavBarNotificationsConfig =
                gson.fromJson(configText, NavBarNotificationsConfig::class.java)
            notificationsConfig.notificationConfigurations ?: listOf()
        } catch (ex: Exception) {
            ex.printStackTrace()
            listOf()
        }
    }
}
