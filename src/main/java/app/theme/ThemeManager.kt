/*
 * Decides whether the app renders dark from AppCompatDelegate's default night mode, falling back
 * to the device configuration when the mode defers to the system. It also saves a chosen DarkMode,
 * applies it process-wide and reports it to analytics.
 */
package app.theme

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import analytics.AnalyticsService
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.mecom.bd.nl.R

object ThemeManager {
    /**
     * Explicit modes decide directly, while follow-system and any unlisted mode read the device
     * night flag, so the result can change with system settings.
     */
    fun isDarkModeEnabled(): Boolean {
        return when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> false
            // Auto battery is treated as dark as well
            AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> true
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> isSystemDarkMode()
            else -> isSystemDarkMode()
        }
    }

    private fun trackSelection(darkMode: DarkMode) {
        AnalyticsService.trackEvent(
            "clicks",
            hashMapOf<String, Any?>("darkModeSettings" to darkMode.analytics)
        )
        AnalyticsService.setUserProperty(
            "darkModeSettings",
            darkMode.analytics
        )
    }

    fun setDarkMode(appDarkMode: DarkMode, context: Context) {
        // Writes the mode's preference string under the key that DarkMode.resolveFromPreferences
        // reads, so the choice persists across restarts. apply() writes asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit()
            .putString(
                context.getString(R.string.key_dark_mode_list_preference),
                context.getString(appDarkMode.preferenceKey)
            )
            .apply()
        AppCompatDelegate.setDefaultNightMode(appDarkMode.appDelegateMode)

        trackSelection(appDarkMode)
    }

    private fun isSystemDarkMode(): Boolean {
        // Masks uiMode down to its night bits and checks them against the system-wide
        // configuration rather than any context's.
        return (Resources.getSystem().configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun getThemeName(): String {
        return if (isDarkModeEnabled()) "dark" else "light"
    }
}
