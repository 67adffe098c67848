/*
 * General helpers on Context, Resources, WebView and String: unit conversion, a per-install
 * identifier kept in default shared preferences, location permission and GPS checks, widget
 * pinning, URL launching, and dark-mode handling for the app and for web views. isLocationEnabled
 * combines hasLocationPermission and isGpsEnabled. openUrl routes through startActivityNewTask.
 * Both dark-mode helpers take their state from ThemeManager or DarkMode.
 */
package app.extensions

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.theme.DarkMode
import app.theme.ThemeManager
import com.dallania.widgetnetbinnen.NetBinnenWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

fun Resources.dpToPx(dp: Float): Float {
    // Scales by the display density, e.g. 8dp on a density of 2.0 gives 16px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics
    )
}

fun Context.getUniqueInstallId(): String {
    val preferences = PreferenceManager.getDefaultSharedPreferences(this)
    // The id is created on the first call and then returned unchanged on later calls for as long
    // as the preference entry stays stored.
    if (preferences.contains("UNIQUE_PER_INSTALL_ID")) {
        return preferences.getString("UNIQUE_PER_INSTALL_ID", "") ?: ""
    } else {
        val id = UUID.randomUUID().toString()
        preferences.edit().putString("UNIQUE_PER_INSTALL_ID", id).apply()
        return id
    }
}

fun Context.isGpsEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // Only the GPS provider is checked, so network-based location being on does not count.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

fun Context.isLocationEnabled(): Boolean {
    // Both checks are made and both must hold; permission granted with GPS off returns false.
    val hasPermission = hasLocationPermission()
    val gpsEnabled = isGpsEnabled()
    return hasPermission && gpsEnabled
}

fun Context.hasLocationPermission(): Boolean {
    // Either fine or coarse permission is enough.
    return ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Request NetBinnen widget pin
 */
fun Context.requestWidgetPin() {
    // requestPinAppWidget exists from API 26; below that the call does nothing.
    if (Build.VERSION.SDK_INT >= 26) {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(this)
        packageName?.let { packageName ->
            val myProvider: AppWidgetProviderInfo? =
                appWidgetManager.getInstalledProvidersForPackage(packageName, null).firstOrNull()

            myProvider?.let { appWidgetProviderInfo ->
                val successCallback: PendingIntent? = PendingIntent.getBroadcast(
                    this,
                    0,
                    Intent(this, NetBinnenWidget::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                AppWidgetManager.getInstance(this).requestPinAppWidget(
                    appWidgetProviderInfo.provider, null, successCallback
                )
            }
        }
    }

}

fun Context.openUrl(url: String) {
    // The URL is opened by whichever app handles ACTION_VIEW for its scheme.
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    startActivityNewTask(intent)
}

fun Context.startActivityNewTask(intent: Intent) {
    // Assigning replaces any flags already on the intent; NEW_TASK lets this start from a
    // non-activity context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}

@SuppressLint("VisibleForTests")
fun WebView.applyDarkMode() {
    // The theme is read once per call, so a WebView keeps its setting until this is called again.
    val isDarkMode = ThemeManager.isDarkModeEnabled()

    // Algorithmic darkening takes precedence, and FORCE_DARK is used only when it is missing; if
    // neither feature is supported the settings are left untouched.
    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
        // If the Algorithmic Darkening feature is supported, use it
        WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, isDarkMode)
    } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
        // If the Force Dark feature is supported, use it
        WebSettingsCompat.setForceDark(
            settings,
            if (isDarkMode) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF
        )
    }
}

// Reads the stored dark mode on the caller's dispatcher and applies it on the main thread.
suspend fun Context.updateDarkModeFromAppStartApp() {
    val darkMode = DarkMode.resolveFromPreferences(this)
    withContext(Dispatchers.Main) {
        // setDefaultNightMode changes the mode app-wide and can recreate running activities, so it
        // is invoked on the main thread.
        AppCompatDelegate.setDefaultNightMode(darkMode.appDelegateMode)
    }
}

/**
 * Accepts strings such as "#RRGGBB" or "#AARRGGBB" through the platform parser, which throws
 * IllegalArgumentException on other formats; the Compose Color is built from the resulting ARGB
 * int.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun String.colorFromHex(): androidx.compose.ui.graphics.Color =
    androidx.compose.ui.graphics.Color(Color.parseColor(this))
