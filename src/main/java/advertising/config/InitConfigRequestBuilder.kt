package advertising.config

import ads.banner.DeviceInfo2
import android.content.Context
import app.adconfig.AppVersionProvider2
import app.adconfig.SdkVersion
import be.pellatix.advertising.banner.config.InitConfigRequest

object InitConfigRequestBuilder {

    /**
     * Version providers default to their shared instances and may be replaced; the context is read
     * for app version and device type.
     */
    fun create(
        context: Context,
        device: DeviceInfo2,
        sdkVersionProvider: SdkVersion = SdkVersion.instance,
        appVersionProvider: AppVersionProvider2 = AppVersionProvider2.instance
    ): InitConfigRequest {
        return InitConfigRequest(
            sdkVersion = sdkVersionProvider.version,
            appVersion = appVersionProvider.getVersionName(context),
            osVersion = device.osVersion,
            osType = device.platform,
            deviceType = device.getDeviceType(context)
        )
    }
}
