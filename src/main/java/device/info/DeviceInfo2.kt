/*
 * Reports device facts as strings: a device type worked out from the UI mode and the screen width,
 * a fixed platform name, the OS API level and the http.agent user agent.
 */
package device.info

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

object DeviceInfo2 {

    /**
     * TV is tested first, so a television whose smallest width is 960dp reports "tv", not
     * "tablet".
     */
    fun getDeviceType(context: Context): String {
        return if (isTv(context)) "tv"
        else if (isTablet(context)) "tablet"
        else "phone"
    }

    // A smallest width of at least 600dp counts as a tablet
    private fun isTablet(context: Context): Boolean {
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    private fun isTv(context: Context): Boolean {
        // The cast assumes the UI mode service is present and is a UiModeManager.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    fun getPlatform(): String {
        return "ANDROID"
    }

    fun getSdkVersion(): String {
        return Build.VERSION.SDK_INT.toString()
    }

    fun getUserAgent(): String {
        // Returns an empty string when the http.agent property is unset.
        return System.getProperty("http.agent") ?: ""
    }

}
