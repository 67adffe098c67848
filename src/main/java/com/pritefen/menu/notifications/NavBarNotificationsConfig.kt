/*
 * Gson model for the navbarNotifications list, which is null when the key is absent.
 */
package com.pritefen.menu.notifications

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NavBarNotificationsConfig(
    @SerializedName("navbarNotifications")
    val notificationConfigurations: List<NotificationConfig>?,
)
