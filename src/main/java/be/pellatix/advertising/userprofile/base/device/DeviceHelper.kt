/*
 * Reports device traits from Android APIs and system properties: a form-factor label, build
 * manufacturer and model, a fixed OS name, the SDK level as text and the HTTP user agent.
 */
package be.pellatix.advertising.userprofile.base.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

internal object DeviceHelper {
    const val DEVICE_TYPE_TV = "tv"
    const val DEVICE_TYPE_TABLET = "tablet"
    const val DEVICE_TYPE_PHONE = "phone"
    const val LARGE_DISPLAY_WIDTH_DP = 600

    /**
     * TV is tested first, so a television with a wide screen still reports "tv"; otherwise a
     * smallest width of 600dp or more means "tablet" and 599dp means "phone".
     */
    fun type(context: Context): String {
        return when {
            isTv(context) -> DEVICE_TYPE_TV
            isTablet(context) -> DEVICE_TYPE_TABLET
            else -> DEVICE_TYPE_PHONE
        }
    }

    private fun isTablet(context: Context): Boolean {
        val configuration = context.resources.configuration
        return configuration.smallestScreenWidthDp >= LARGE_DISPLAY_WIDTH_DP
    }

    private fun isTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    fun manufacturer(): String = Build.MANUFACTURER

    fun model(): String = Build.MODEL

    fun os(): String = "ANDROID"

    fun systemVersion(): String = Build.VERSION.SDK_INT.toString()

    fun userAgent(): String = System.getProperty("http.agent").orEmpty()
}
