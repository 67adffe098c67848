/*
 * Extension functions that adjust an activity's window. One fixes phones to portrait based on a
 * boolean resource. The other sets the navigation bar color and icon contrast from the current
 * theme.
 */
package app.extensions

import android.view.View
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.theme.ThemeManager
import com.mecom.bd.nl.R

@SuppressLint("SourceLockedOrientationActivity")
fun Activity.lockPortraitIfPhone() {
    // The is_tablet resource decides the case; on tablets the requested orientation is left
    // unchanged.
    if (!resources.getBoolean(R.bool.is_tablet)) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun AppCompatActivity.applyNavigationBarStyle() {
    val windowInsetsController: WindowInsetsControllerCompat =
        WindowCompat.getInsetsController(window, window.findViewById<View>(R.id.nav_host_fragment_activity_main) ?: window.decorView)
    // Dark icons (the light appearance) are requested only when dark mode is off.
    windowInsetsController.isAppearanceLightNavigationBars =
        !ThemeManager.isDarkModeEnabled()
    window.navigationBarColor =
        ContextCompat.getColor(this, R.color.bottom_navigation_background_color)
}
