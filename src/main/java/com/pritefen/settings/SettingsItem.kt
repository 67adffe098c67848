package com.pritefen.settings

/**
 * Defines the settings items available in the app.
 */
enum class SettingsItem {
    /**
     * Ordinals follow declaration order, so reordering entries changes ordinal() values.
     */
    PRIVACY,
    REMOVE_ACCOUNT,
    TERMS_OF_USE,
    APP_INFO,
    CONTACT_INFO,
    WIDGET,
    NOTIFICATIONS_NEWS,
    NOTIFICATIONS_OVERVIEW,
    NOTIFICATIONS_TAG_NAMESPACE,
}
