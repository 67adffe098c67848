/*
 * Wraps DeviceInfo2. Platform and user agent are read once when the object is built and then kept,
 * while SDK version and device type are looked up again on every call.
 */
package device.info

import android.content.Context

class DeviceParams {

    private val platform: String = DeviceInfo2.getPlatform()
    private val userAgent: String = DeviceInfo2.getUserAgent()

    fun getPlatform(): String {
        return platform
    }

    fun getSdkVersion(): String {
        return DeviceInfo2.getSdkVersion()
    }

    fun getDeviceType(context: Context): String {
        return DeviceInfo2.getDeviceType(context)
    }

}
