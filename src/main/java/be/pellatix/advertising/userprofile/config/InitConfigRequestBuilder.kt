/*
 * Assembles an InitConfigRequest from the SDK and app version providers and the device info, using
 * the Android context for the app version and the device type.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import be.pellatix.advertising.userprofile.builder.util.AppVersionProvider
import be.pellatix.advertising.userprofile.builder.util.SdkVersionProvider

object InitConfigRequestBuilder {

    /**
     * Both providers default to their singleton objects, so callers can pass other implementations
     * in their place.
     */
    fun build(
        context: Context,
        deviceInfo: DeviceInfo,
        sdkVersionProvider: SdkVersionProvider = SdkVersionProvider,
        appVersionProvider: AppVersionProvider = AppVersionProvider
    ): InitConfigRequest {
        return InitConfigRequest(
            sdkVersion = sdkVersionProvider.version(),
            appVersion = appVersionProvider.version(context),
            osVersion = deviceInfo.systemVersion,
            os = deviceInfo.os,
            deviceType = deviceInfo.type(context)
        )
    }
}
