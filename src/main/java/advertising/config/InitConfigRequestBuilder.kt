/*
 * Gathers SDK, app, OS and device details into one InitConfigRequest. Callers pass a Context and a
 * DeviceInfo2, and the two version sources default to the SdkVersion and AppVersionProvider2
 * objects.
 */
package advertising.config

import ads.banner.DeviceInfo2
import android.content.Context
import app.adconfig.AppVersionProvider2
import app.adconfig.SdkVersion
import be.pellatix.advertising.banner.config.InitConfigRequest

object InitConfigRequestBuilder {

    /**
     * The Context is needed both for the app version name and for the device type.
     */
    fun create(
        context: Context,
        device: DeviceInfo2,
        sdkVersionProvider: SdkVersion = SdkVersion,
        appVersionProvider: AppVersionProvider2 = AppVersionProvider2
    ): InitConfigRequest {
        return InitConfigRequest(
            sdkVersion = sdkVersionProvider.getVersion(),
            appVersion = appVersionProvider.getVersionName(context),
            osVersion = device.getOsVersion(),
            os = device.getPlatform(),
            deviceType = device.getDeviceType(context)
        )
    }
}
