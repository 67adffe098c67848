/*
 * Converts raw configuration text into a list of notification configurations.
 */
package navbar

import com.pritefen.menu.notifications.NotificationConfig

interface NavBarConfigSource {
    fun loadNotificationConfigs(configText: String): List<NotificationConfig>
}
