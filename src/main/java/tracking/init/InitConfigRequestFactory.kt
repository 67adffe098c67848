/*
 * Builds an InitConfigRequest from the SDK version, the app's version name and the device's SDK
 * version, platform and device type, in that constructor order.
 */
package tracking.init

import android.content.Context
import app.info.AppVersionReader
import app.info.SdkVersion
import be.pellatix.tracking.config.InitConfigRequest
import device.info.DeviceParams

internal object InitConfigRequestFactory {
    /**
     * The version providers default to the SdkVersion and AppVersionReader objects, so callers can
     * pass others.
     */
    fun createRequest(
        context: Context,
        deviceInfo: DeviceParams,
        sdkVersionProvider: SdkVersion = SdkVersion,
        appVersionProvider: AppVersionReader = AppVersionReader
    ): InitConfigRequest {
        return InitConfigRequest(
            sdkVersionProvider.version,
            appVersionProvider.getAppVersionName(context),
            deviceInfo.getSdkVersion(),
            deviceInfo.getPlatform(),
            deviceInfo.getDeviceType(context)
        )
    }
}
